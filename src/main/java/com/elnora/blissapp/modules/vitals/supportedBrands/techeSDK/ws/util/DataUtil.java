package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.ws.util;

import com.peng.ppscalelibrary.BleManager.Model.BleEnum;
import com.peng.ppscalelibrary.BleManager.Model.BleUserModel;
import com.peng.ppscalelibrary.BleManager.Model.LFPeopleGeneral;

/**
 * Holds the scale user the search is run with and the last locked body data.
 */
public class DataUtil {

    private static DataUtil sUtil;

    private BleUserModel userModel;
    private LFPeopleGeneral bodyDataModel;

    public static synchronized DataUtil util() {
        if (sUtil == null) {
            sUtil = new DataUtil();
        }
        return sUtil;
    }

    /**
     * The scale user works in kilograms; the screen converts for display.
     */
    public BleUserModel getUserModel() {
        if (userModel == null) {
            userModel = new BleUserModel();
            userModel.unit = BleEnum.BleUnit.BLE_UNIT_KG;
        }
        return userModel;
    }

    public void setBodyDataModel(LFPeopleGeneral bodyDataModel) {
        this.bodyDataModel = bodyDataModel;
    }
}
