/*
 * A Retrofit interface with a single GET call returning a list of OtherApp entries.
 */
package com.brinenix.beauty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface JsonApiService {

    @GET("cartoon/other.json")
    Call<ArrayList<OtherApp>> listApps();
}
