/*
 * Callback for a care community update: success hands over the UpdateCareCommunity model, and
 * failure a response string.
 */
package com.elnora.blissapp.modules.careCommunity.interfaces;

import com.elnora.blissapp.modules.careCommunity.models.UpdateCareCommunity;

public interface OnCareCommunityUpdate {
	public void onCareCommunityUpdateSuccess(UpdateCareCommunity updateCareCommunity);
	public void onCareCommunityUpdateError(String invalidResponse);
}
