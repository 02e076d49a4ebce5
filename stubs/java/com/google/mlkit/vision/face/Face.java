package com.google.mlkit.vision.face;

/** Stands in for com.google.mlkit:face-detection (not served). */
public class Face {
}
