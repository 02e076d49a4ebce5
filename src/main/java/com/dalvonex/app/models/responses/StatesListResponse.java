package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

/** Answer of geo/countries/{id}/regions: the country with its regions (states). */
public class StatesListResponse {
    private Country country;

    public static class Country {
        private List<ItemValues> regions;
    }

    public List<ItemValues> getRegions() { return country == null ? null : country.regions; }
}
