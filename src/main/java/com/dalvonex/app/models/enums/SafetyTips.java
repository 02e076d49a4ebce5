/*
 * Three tip categories, personal, financial and catfishing, each a lowercase constant.
 */
package com.dalvonex.app.models.enums;

public enum SafetyTips {
    personal, financial, catfishing
}
