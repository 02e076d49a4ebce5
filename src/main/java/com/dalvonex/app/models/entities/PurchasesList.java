package com.dalvonex.app.models.entities;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a list of PurchaseListHash entries under the JSON key "purchases", storing and returning
 * the list reference without copying.
 */
public class PurchasesList {
    @SerializedName("purchases")
    private List<PurchaseListHash> purchaseListHashes;

    public List<PurchaseListHash> getPurchaseListHashes() {
        return purchaseListHashes;
    }

    public void setPurchaseListHashes(List<PurchaseListHash> purchaseListHashes) {
        this.purchaseListHashes = purchaseListHashes;
    }
}
