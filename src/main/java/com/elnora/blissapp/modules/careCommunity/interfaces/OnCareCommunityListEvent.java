/*
 * Receives the outcome of loading a care community: a CareCommunityResponse on success, or an
 * error string on failure.
 */
package com.elnora.blissapp.modules.careCommunity.interfaces;

import com.elnora.blissapp.modules.careCommunity.models.CareCommunityResponse;

public interface OnCareCommunityListEvent {
	public void onEmployeeCareCommunitySuccess(CareCommunityResponse careCommunityResponse);
	public void onEmployeeCareCommunityError(String invalidResponse);
}
