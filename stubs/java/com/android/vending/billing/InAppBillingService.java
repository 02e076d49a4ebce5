// Stand-in for the Play Store's billing service (the com.android.vending app's service that Play's billing library,
// com.android.billingclient:billing, binds to under com.android.vending.billing.IInAppBillingService); no Play Store runs
// here. A plain Binder that answers the library's calls the apps' billing reaches, read and written as the library's own
// service proxy writes and reads them: the connection's support checks (supported); product details of the type asked
// for the ids it holds in its catalogue (catalogue.json beside this file); purchases and purchase history (none); and a
// purchase request, which it answers that the payment did not go through. It makes no purchase and marks nothing paid.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService extends Binder {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    /** The library's bind intent: this action, for the Play Store's package. */
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    private static final int OK = 0, ERROR = 6;

    private final JSONArray catalogue;

    public InAppBillingService() {
        attachInterface(null, DESCRIPTOR);
        try (InputStream in = InAppBillingService.class.getResourceAsStream("catalogue.json")) {
            catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json", e);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // the API version
        data.readString(); // the app's package
        switch (code) {
            case 1: // isBillingSupported(api, package, type)
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case 901: { // getSkuDetailsExtraParams(api, package, type, {ITEM_ID_LIST}, extraParams)
                String type = data.readString();
                Bundle asked = data.readInt() == 0 ? new Bundle() : Bundle.CREATOR.createFromParcel(data);
                Bundle answer = result(OK, "");
                answer.putStringArrayList("DETAILS_LIST", details(type, asked.getStringArrayList("ITEM_ID_LIST")));
                write(reply, answer);
                return true;
            }
            case 8: // getBuyIntentExtraParams(api, package, productId, type, payload, extraParams)
                write(reply, result(ERROR, "The payment did not go through."));
                return true;
            case 9: // getPurchaseHistory(api, package, type, continuationToken, extraParams)
            case 11: { // getPurchasesExtraParams(api, package, type, continuationToken, extraParams)
                Bundle none = result(OK, "");
                none.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                none.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                none.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                write(reply, none);
                return true;
            }
            default:
                return false;
        }
    }

    private static Bundle result(int code, String message) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        b.putString("DEBUG_MESSAGE", message);
        return b;
    }

    private static void write(Parcel reply, Bundle b) {
        reply.writeNoException();
        reply.writeInt(1);
        b.writeToParcel(reply, 0);
    }

    /** The product details JSON, as the library parses it, of each id asked that the catalogue holds under that type. */
    private ArrayList<String> details(String type, ArrayList<String> ids) {
        ArrayList<String> out = new ArrayList<>();
        try {
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject p = catalogue.getJSONObject(i);
                if (ids == null || !ids.contains(p.getString("productId")) || !p.getString("type").equals(type)) continue;
                JSONObject price = new JSONObject().put("priceAmountMicros", p.getLong("priceMicros"))
                        .put("priceCurrencyCode", p.getString("currency")).put("formattedPrice", formatted(p));
                JSONObject d = new JSONObject().put("productId", p.getString("productId")).put("type", type)
                        .put("title", p.getString("title")).put("name", p.getString("title")).put("description", "");
                if (type.equals("subs")) {
                    price.put("billingPeriod", p.getString("billingPeriod")).put("recurrenceMode", 1);
                    d.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", p.getString("basePlanId"))
                            .put("offerIdToken", p.getString("productId") + ":" + p.getString("basePlanId"))
                            .put("pricingPhases", new JSONArray().put(price))));
                } else {
                    d.put("oneTimePurchaseOfferDetails", price);
                }
                out.add(d.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException("catalogue.json", e);
        }
        return out;
    }

    private static String formatted(JSONObject p) throws JSONException {
        String symbol = Currency.getInstance(p.getString("currency")).getSymbol(new Locale("en", "IN"));
        return String.format(Locale.US, "%s%,.2f", symbol, p.getLong("priceMicros") / 1_000_000.0);
    }
}
