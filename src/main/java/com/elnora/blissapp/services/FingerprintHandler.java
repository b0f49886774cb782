/*
 * Declares FingerprintHandler as an empty class with no fields or methods.
 */
package com.elnora.blissapp.services;

public class FingerprintHandler
{
}
