package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store returns it: the signed purchase JSON and its signature.
 */
public final class PurchaseData {
	
	/** The product id. */
	public final String productId;
	
	/** The token that consumes the purchase. */
	public final String purchaseToken;
	
	/** The purchase JSON exactly as the store signed it. */
	public final String originalJson;
	
	/** The store's signature over {@link #originalJson}. */
	public final String signature;
	
	/**
	 * @param originalJson the purchase JSON ("INAPP_PURCHASE_DATA")
	 * @param signature its signature ("INAPP_DATA_SIGNATURE")
	 * @throws JSONException when the JSON cannot be read
	 */
	public PurchaseData(final String originalJson, final String signature) throws JSONException {
		JSONObject json = new JSONObject(originalJson);
		this.productId = json.optString("productId");
		this.purchaseToken = json.optString("purchaseToken");
		this.originalJson = originalJson;
		this.signature = signature;
	}
	
}
