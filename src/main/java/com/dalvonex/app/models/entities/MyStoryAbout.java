package com.dalvonex.app.models.entities;

/** Body of users/about: the story's text. */
public class MyStoryAbout {
    private final String about;

    public MyStoryAbout(String about) { this.about = about; }

    public String getAbout() { return about; }
}
