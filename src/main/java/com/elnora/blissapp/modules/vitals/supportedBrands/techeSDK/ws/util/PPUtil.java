package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.ws.util;

import com.peng.ppscalelibrary.BleManager.Model.BleEnum;

/**
 * Formats a scale weight, always measured in kilograms, in the unit asked for.
 */
public class PPUtil {

    // 1 lb = 0.45359237 kg
    private static final double LB_PER_KG = 1 / 0.45359237;

    /**
     * The number only, one decimal: 70 kg gives "70.0" in kg and "154.3" in lb.
     */
    public static String getWeight(BleEnum.BleUnit unit, double weightKg) {
        double value = unit == BleEnum.BleUnit.BLE_UNIT_LB ? weightKg * LB_PER_KG : weightKg;
        return String.format("%.1f", value);
    }
}
