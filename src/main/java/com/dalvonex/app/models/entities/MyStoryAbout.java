package com.dalvonex.app.models.entities;

/** Body of users/about; no caller builds one yet. */
public class MyStoryAbout {
}
