/*
 * Single callback carrying an int event code, an int from and a String to.
 */
package com.elnora.blissapp.interfaces;

public interface RecyclerViewListener {
	public void RecyclerViewEvent(int eventCode, int from, String to);
}
