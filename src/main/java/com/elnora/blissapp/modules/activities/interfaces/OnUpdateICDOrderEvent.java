package com.elnora.blissapp.modules.activities.interfaces;

import com.elnora.blissapp.model.ChangeICDCodeOrder;

/**
 * Result callbacks for reordering ICD codes; success carries ChangeICDCodeOrder.
 */
public interface OnUpdateICDOrderEvent {
    void onUpdateICDOrderError(String error);

    void onUpdateICDOrderSuccess(ChangeICDCodeOrder response);
}
