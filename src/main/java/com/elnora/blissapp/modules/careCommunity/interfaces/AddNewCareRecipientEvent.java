/*
 * Callback pair: success carries the new AddNewCareRecipient, and failure carries a response
 * string.
 */
package com.elnora.blissapp.modules.careCommunity.interfaces;

import com.elnora.blissapp.modules.careCommunity.models.AddNewCareRecipient;

public interface AddNewCareRecipientEvent {
	public void onAddCRSuccess(AddNewCareRecipient addNewCareRecipient);
	public void onAddCRError(String invalidResponse);
}
