/*
 * Prepares the activity before super.onCreate, shows activity_room, binds its views and stores the
 * RoomManager returned by getInstance() in a public field.
 */
package com.dalvonex.app.audio;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dalvonex.app.R;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.RoomManager;

public class RoomActivity extends BaseActivity {

    public RoomManager roomManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        ButterKnife.bind(this);
        roomManager = RoomManager.getInstance();
    }
}
