/*
 * Six periods declared from week_1 to year_1, so ordinals rise with period length.
 */
package com.dalvonex.app.models.enums;

public enum PaymentPeriod {
    week_1,
    month_1,
    month_2,
    month_3,
    month_6,
    year_1
}
