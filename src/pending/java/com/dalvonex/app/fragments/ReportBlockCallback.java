package com.dalvonex.app.fragments;

import unnamed.PromptDialog;

/**
 * The first dialog option opens the report screen. The second blocks the shown user by ref id.
 */
public class ReportBlockCallback implements PromptDialog.PromptDialogListener {
    public final ProfileActionHandler handler;

    public ReportBlockCallback(final ProfileActionHandler handler) {
	this.handler = handler;
    }

    @Override
    public void onFirstOptionClicked() {
	ProfileBaseFragment.openReportScreen(this.handler.fragment);
    }

    @Override
    public void onSecondOptionClicked() {
	ProfileBaseFragment.blockUser(handler.fragment, handler.gridUserModel.getGeneral_information().getRefId());
    }

}
