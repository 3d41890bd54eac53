// Stand-in for the B4A OkHttp library (anywheresoftware.b4h.okhttp), handing on to okhttp3: requests run off the
// main thread and raise eventName_ResponseSuccess / _ResponseError on it.
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper {
	private static final OkHttpClient client = new OkHttpClient();
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean Execute(final BA ba, OkHttpRequest request, final int taskId) {
		client.newBuilder().connectTimeout(request.timeout, TimeUnit.MILLISECONDS).readTimeout(request.timeout, TimeUnit.MILLISECONDS)
				.build().newCall(request.builder.build()).enqueue(new Callback() {
					public void onFailure(Call call, IOException e) {
						error(new OkHttpResponse(null), e.toString(), -1);
					}

					public void onResponse(Call call, Response response) throws IOException {
						OkHttpResponse r = new OkHttpResponse(response);
						if (response.isSuccessful())
							ba.raiseEventFromDifferentThread(r, null, taskId, eventName + "_responsesuccess", false, new Object[] {r, taskId});
						else
							try (Response closed = response) {
								error(r, response.body().string(), response.code());
							}
					}

					private void error(OkHttpResponse r, String message, int statusCode) {
						ba.raiseEventFromDifferentThread(r, null, taskId, eventName + "_responseerror", false,
								new Object[] {r, message, statusCode, taskId});
					}
				});
		// Always true in this stub; the B4A library returns false when a request with the same
		// task id is still running.
		return true;
	}

	public static class OkHttpRequest {
		Request.Builder builder;
		int timeout = 30000;

		public void InitializeGet(String url) {
			builder = new Request.Builder().url(url);
		}

		public void InitializePost2(String url, byte[] data) {
			builder = new Request.Builder().url(url).post(RequestBody.create(null, data));
		}

		public void setTimeout(int milliseconds) {
			timeout = milliseconds;
		}
	}

	public static class OkHttpResponse {
		private final Response response;

		OkHttpResponse(Response response) {
			this.response = response;
		}

		/** Copies the body into out off the main thread, then raises eventName_StreamFinish(success, taskId). */
		public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean close, final int taskId) {
			final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
			new Thread(() -> {
				boolean success = true;
				try (InputStream in = response.body().byteStream()) {
					in.transferTo(out);
					if (close)
						out.close();
				} catch (IOException e) {
					success = false;
				}
				ba.raiseEventFromDifferentThread(this, null, taskId, event, false, new Object[] {success, taskId});
			}).start();
		}
	}
}
