/*
 * Each method gives a Retrofit Call whose path is resolved against the base URL chosen in
 * RetrofitClient. The info request sends four query parameters, the two reports post a JSON body,
 * and every answer is parsed into ADData.
 */
package com.example.projectcollection2.ad;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The ad-config server's calls.
 */
public interface HomeApi {
    @GET("ad/info")
    Call<ADData> getAdInfoDetails(@Query("qd") String qd, @Query("packageName") String packageName,
                                  @Query("versionName") String versionName, @Query("androidId") String androidId);

    @POST("device/activation")
    Call<ADData> reportActivation(@Body DeviceReportRequest request);

    @POST("device/launch")
    Call<ADData> reportLaunch(@Body DeviceReportRequest request);
}
