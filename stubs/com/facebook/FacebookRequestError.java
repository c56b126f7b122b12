// Stand-in for the Facebook SDK's Graph request error.
package com.facebook;

public class FacebookRequestError {
	private final int mErrorCode;
	private final String mErrorMessage;

	public FacebookRequestError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	@Override
	public String toString() {
		// The SDK's string also gives HttpStatus and errorType.
		return "{FacebookRequestError: errorCode: " + mErrorCode + ", errorMessage: " + mErrorMessage + "}";
	}
}
