/*
 * Reports the result of adding a caregiver: the AddNewCareGiver model on success, or a response
 * string otherwise.
 */
package com.elnora.blissapp.modules.careCommunity.interfaces;

import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;

public interface OnAddNewCareGiverEvent {
	public void onAddNewCareGiverSuccess(AddNewCareGiver addNewCareGiver);
	public void onAddNewCareGiverError(String invalidResponse);
}
