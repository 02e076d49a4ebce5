package com.dalvonex.app.models.responses;

/** Answer of geo/countries/{id}/regions; no caller reads it yet. */
public class StatesListResponse {
}
