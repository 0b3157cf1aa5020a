/*
 * Builds an OkHttp client whose connect, read and write timeouts are all 10 seconds, and supplies
 * an abstract callback that turns an ad-config response into entries in the shared HJStorage. When
 * the HTTP status is successful, the body is read as text and parsed into RespBaseDto. If its code
 * is 200 and its data is non-null, the data is parsed again as a list of HJAdDto, and each item is
 * stored under its ads id. Failed calls and errors while parsing or storing only produce log
 * lines.
 */
package com.velmetra.libs.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetra.libs.ads2.DebugLog;
import com.velmetra.openads.HJStorage;
import com.velmetra.openads.domain.HJAdDto;
import com.velmetra.openads.domain.RespBaseDto;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class HttpClient {

    public static HttpClient instance;
    public OkHttpClient os;

    public HttpClient() {
        // Each timeout applies to its own phase, so a stalled connect, read or write ends after 10
        // seconds and reaches onFailure.
        os = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS) // 连接超时
                .readTimeout(10, TimeUnit.SECONDS)    // 读取超时
                .writeTimeout(10, TimeUnit.SECONDS)   // 写入超时
                .build();
    }

    /**
     * Both callback methods are final, so every subclass gets the same parse-and-store behavior.
     */
    public abstract static class JsonCallback<T> implements Callback {
        @Override
        public final void onFailure(Call call, IOException e) {
            DebugLog.logDebug("Callback onFailure");
        }

        @Override
        public final void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                // string() reads the whole body at once, and this must happen before the finally
                // block closes the response.
                String responseBody = response.body().string();
                try {

                    Gson gson = new Gson();
                    RespBaseDto baseDto = gson.fromJson(responseBody, RespBaseDto.class);
                    if(baseDto.getCode() == 200 && baseDto.getData() != null){
                        // The data field is written back to JSON and parsed with a concrete list
                        // type so that Gson can build HJAdDto objects from it.
                        String data = gson.toJson(baseDto.getData());
                        DebugLog.logDebug("#######get data: " + data);
                        Type type  = new TypeToken<List<HJAdDto>>(){}.getType();
                        List<HJAdDto> adsDtos =  gson.fromJson(data, type);
                        if(adsDtos != null && !adsDtos.isEmpty()){
                            for (HJAdDto dto : adsDtos){
                                HJStorage.getInstance().addStrategyDtos(dto.getAdsId(), dto);
                                DebugLog.logDebug("#######get getAdsId: " + dto.getAdsId());
                            }
                        }

                    }
                } catch (Throwable e) {
                    // Any Throwable from parsing or storing ends here as one log line, and the
                    // finally block still closes the response.
                    DebugLog.logError("#######get json onError: " + e.getMessage());
                }finally {
                    response.close();
                }




            } else {
                response.code();
                // For a non-success status, the body is read only for the log message, then the
                // response is closed.
                DebugLog.logError("#######get config onError: " + response.body().string());
                response.close();

            }

        }

    }

}
