package com.dalvonex.app.presentation.features.editprofile.icebreaker.ui;

/**
 * Fills the dependencies of an EditIceBreakerFragment (it has none). EditIceBreakerFragmentBase
 * calls it on attach.
 */
public interface EditIceBreakerFragmentComponent {
    void injectEditIceBreakerFragment(EditIceBreakerFragment instance);
}
