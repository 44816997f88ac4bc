/*
 * Records a completed purchase's price. It finds the product's entry in tank.productDetailsJson,
 * turns the entry's price text into a number, and passes it to PurchaseTracker with currency JPY
 * and quantity 1. A JSON error or a missing match leaves the price empty, which is logged and ends
 * the task before tracking.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SkuPriceTask implements Runnable
{
    SkuPriceTask(final PurchaseResultTask task, final PurchaseData product)
    {
        this.task = task;
        this.product = product;
    }

    @Override
    public final void run()
    {
        final String productId = product.productId;
        String productPrice = "";
        try
        {
            JSONArray productDetails = new JSONArray(
                task.tank.productDetailsJson);
            // Fetch price from productDetails json
            for (int i = 0; i < productDetails.length(); ++i)
            {
                JSONObject details = productDetails.getJSONObject(i);
                // Every entry is checked, so if identifiers repeat, the last match wins.
                if (details.getString("identifier").equals(productId))
                {
                    productPrice = details.getString("price");
                }
            }
        }
        catch (JSONException e)
        {
            Logger.error("tank", e.getMessage());
            Logger.logException(e);
        }
        if (productPrice.length() == 0)
        {
            Logger.error("tank", "Sku fetch price failure.");
            return;
        }

        // Skip leading non-digit characters such as a currency symbol
        int startIdx = 0;
        // For "¥1,200" the first digit is at index 1, which leaves "1,200". Removing commas gives
        // "1200", parsed as 1200.0. If no digit is found, startIdx stays 0.
        for (int i = 0, length = productPrice.length(); i < length; ++i)
        {
            if ('0' <= productPrice.charAt(i) &&
                productPrice.charAt(i) <= '9')
            {
                startIdx = i;
                break;
            }
        }
        productPrice = productPrice.substring(startIdx);
        productPrice = productPrice.replace(",", "");

        float priceAmount = Float.parseFloat(productPrice);

        PurchaseTracker.getInstance().trackPurchase(
            productId, priceAmount, "JPY", 1);
    }

    private PurchaseResultTask task;
    private final PurchaseData product;
}
