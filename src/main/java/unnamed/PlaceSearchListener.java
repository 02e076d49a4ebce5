package unnamed;

import com.dalvonex.app.models.responses.GoogleAPIPlaceResponse;

/** Hears the place picked among the city suggestions. */
public interface PlaceSearchListener {
    void onPlaceResult(GoogleAPIPlaceResponse response);
}
