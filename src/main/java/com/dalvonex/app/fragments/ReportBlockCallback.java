/*
 * Maps the report/block prompt's two buttons to the fragment: the first opens the report screen,
 * and the second shows the block dialog for the viewed user's ref id.
 */
package com.dalvonex.app.fragments;

import unnamed.PromptDialog;

public class ReportBlockCallback implements PromptDialog.PromptDialogListener {
    public final ProfileActionHandler handler;

    public ReportBlockCallback(final ProfileActionHandler handler) {
	this.handler = handler;
    }

    @Override
    public void onFirstOptionClicked() {
	this.handler.fragment.openReportDeleteScreen();
    }

    @Override
    public void onSecondOptionClicked() {
	handler.fragment.showBlockDialog(handler.gridUserModel.getGeneral_information().getRefId());
    }

}
