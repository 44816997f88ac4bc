package unnamed;

/**
 * How a billing operation ended: a billing response code and a message.
 */
public final class BillingError {
	
	/** The response code: 0 is success, other Play codes or the helper's own negative codes. */
	private final int response;
	
	/** The message, with the code's description. */
	private final String message;
	
	/**
	 * @param response the response code
	 * @param message what was being done, or null
	 */
	public BillingError(final int response, final String message) {
		this.response = response;
		if (message == null || message.trim().length() == 0) {
			this.message = BillingHelper.describeResponse(response);
		} else {
			this.message = message + " (response: " + BillingHelper.describeResponse(response) + ")";
		}
	}
	
	/**
	 * @return the response code
	 */
	public int getResponse() {
		return response;
	}
	
	/**
	 * @return true when the response code is 0
	 */
	public boolean isSuccess() {
		return response == 0;
	}
	
	@Override
	public String toString() {
		return "BillingError: " + message;
	}
	
}
