/*
 * Listener for adding to a care community: success delivers the AddToCareCommunity model, and
 * failure a response string.
 */
package com.elnora.blissapp.modules.careCommunity.interfaces;

import com.elnora.blissapp.modules.careCommunity.models.AddToCareCommunity;

public interface OnAddCareCommunityEvent {
	public void OnAddCareCommunitySuccess(AddToCareCommunity addToCareCommunity);
	public void OnAddCareCommunityError(String invalidResponse);
}
