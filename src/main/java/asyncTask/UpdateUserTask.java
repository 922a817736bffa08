/*
 * Sends a user's profile update as one multipart/form-data POST and reports the outcome.
 * doInBackground writes the text fields as UTF-8 parts, adds optional parts when their values are
 * set, streams each image file as a part, closes the boundary and reads the JSON reply. The first
 * "list" entry becomes the RequestResult, and the first "result" entry replaces the user field.
 * onPostExecute passes both to the listener and closes the dialog opened in onPreExecute. Any
 * exception, an empty body or an empty "list" makes the result null.
 */
package asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import model.RequestResult;
import model.User;

import myUtil.ImageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

public class UpdateUserTask extends AsyncTask<Void, Void, RequestResult> {

    private Context context;
    /**
     * Replaced by the server's copy when "result" has entries; otherwise the listener gets back
     * the User passed in.
     */
    private User user = new User();
    /**
     * The file at index i is sent as part "image" + (i + 1); null means no files are sent.
     */
    private ArrayList<String> imagePath;
    private CustomProgressDialog progressDialog;
    private IUpdateUserListener iUpdateUserListener;
    /**
     * Left null by the shorter constructor; it is sent only when non-empty.
     */
    private String careerJson;

    /**
     * Called on the UI thread; result is null whenever the request or parsing failed.
     */
    public interface IUpdateUserListener {
        void onUpdateUser(RequestResult result, User user);
    }

    public UpdateUserTask(Context context, User user, ArrayList<String> imagePath, IUpdateUserListener iUpdateUserListener) {
        super();
        this.context = context;
        this.user = user;
        this.imagePath = imagePath;
        this.iUpdateUserListener = iUpdateUserListener;
    }

    public UpdateUserTask(Context context, User user, ArrayList<String> imagePath, String careerJson, IUpdateUserListener iUpdateUserListener) {
        super();
        this.context = context;
        this.user = user;
        this.imagePath = imagePath;
        this.careerJson = careerJson;
        this.iUpdateUserListener = iUpdateUserListener;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = CustomProgressDialog.show(context, "", "", true, true, null);
        super.onPreExecute();
    }

    @Override
    protected RequestResult doInBackground(Void... arg0) {

        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        BufferedReader in = null;
        try {

            String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/user/update.do"));
            URL addr = new URL(url);

            conn = (HttpURLConnection) addr.openConnection();
            // The fixed boundary must not occur inside any field value or file bytes, because the
            // receiver splits parts on it.
            String boundary = "boundary";
            String lineEnd = "\r\n";
            String twoHyphens = "--";

            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setDoOutput(true);

            // Attaches the cookie stored in preferOptions to the request.
            conn.addRequestProperty("Cookie", MainApplication.preferOptions.getCookie());

            dos = new DataOutputStream(conn.getOutputStream());

            StringBuilder sb = new StringBuilder();
            // Each part opens with CRLF, "--boundary", CRLF and its headers, then a blank line and
            // the value. The next part's leading CRLF ends that value.
            sb.append(lineEnd + twoHyphens + boundary + lineEnd);
            sb.append("Content-Disposition: form-data; name=\"id\"" + lineEnd + lineEnd + user.getId());

            sb.append(lineEnd + twoHyphens + boundary + lineEnd);
            sb.append("Content-Disposition: form-data; name=\"category_id\"" + lineEnd + lineEnd + user.getCategory_id());

            sb.append(lineEnd + twoHyphens + boundary + lineEnd);
            sb.append("Content-Disposition: form-data; name=\"store_nm\"" + lineEnd + lineEnd + user.getStore_nm());

            sb.append(lineEnd + twoHyphens + boundary + lineEnd);
            sb.append("Content-Disposition: form-data; name=\"spot_nm\"" + lineEnd + lineEnd + user.getSpot_nm());

            sb.append(lineEnd + twoHyphens + boundary + lineEnd);
            sb.append("Content-Disposition: form-data; name=\"store_phone\"" + lineEnd + lineEnd + user.getStore_phone());

            sb.append(lineEnd + twoHyphens + boundary + lineEnd);
            sb.append("Content-Disposition: form-data; name=\"address_code\"" + lineEnd + lineEnd + user.getAddress_code());

            sb.append(lineEnd + twoHyphens + boundary + lineEnd);
            sb.append("Content-Disposition: form-data; name=\"address_details\"" + lineEnd + lineEnd + user.getAddress_details());

            sb.append(lineEnd + twoHyphens + boundary + lineEnd);
            sb.append("Content-Disposition: form-data; name=\"intro_msg\"" + lineEnd + lineEnd + user.getIntro_msg());

            // Coordinates are sent only when both are positive; otherwise neither part is written.
            if (user.getLatitude() > 0 && user.getLongitude() > 0) {
                sb.append(lineEnd + twoHyphens + boundary + lineEnd);
                sb.append("Content-Disposition: form-data; name=\"latitude\"" + lineEnd + lineEnd + user.getLatitude());

                sb.append(lineEnd + twoHyphens + boundary + lineEnd);
                sb.append("Content-Disposition: form-data; name=\"longitude\"" + lineEnd + lineEnd + user.getLongitude());
            }

            // Career data and the password (below) are sent only when non-empty.
            if (careerJson != null && !careerJson.equals("")) {
                sb.append(lineEnd + twoHyphens + boundary + lineEnd);
                sb.append("Content-Disposition: form-data; name=\"careerJson\"" + lineEnd + lineEnd + careerJson);
            }

            if (user.getUser_pw() != null && !user.getUser_pw().equals("")) {
                sb.append(lineEnd + twoHyphens + boundary + lineEnd);
                sb.append("Content-Disposition: form-data; name=\"user_pw\"" + lineEnd + lineEnd + user.getUser_pw());
            }

            // "del" produces a profile_img part with an empty value.
            if ("del".equals(user.getUpload_profile_img())) {
                sb.append(lineEnd + twoHyphens + boundary + lineEnd);
                sb.append("Content-Disposition: form-data; name=\"profile_img\"" + lineEnd + lineEnd);
            }

            // Text parts are written as UTF-8 bytes. The file headers below use writeBytes, which
            // keeps only the low byte of each char, so the file name is URL-encoded to stay ASCII.
            dos.write(sb.toString().getBytes("UTF-8"));


            LogUtil.d("aa", "프로필 수정 url=" + url + "?user_nm=" + user.getUser_nm() + "&msg=" + user.getMsg() + "&id=" + user.getId());

            for (int i = 0; imagePath != null && i < imagePath.size(); i++) {
                LogUtil.d("aa", "파일 패스 " + (i + 1) + "=" + imagePath.get(i));


                File fileToUpload = new File(imagePath.get(i));

                // A null or empty result skips that file, but i still numbers later parts.
                // Example: if the first file is skipped, the second is sent as image2 with no
                // image1.
                String pathToOurFile = ImageUtil.decodeFile(fileToUpload);

                if (pathToOurFile != null && !pathToOurFile.equals("")) {

                    int byteRead, byteAvailable, bufferSize;

                    byte[] buffer;
                    int maxBufferSize = 1024;

                    dos.writeBytes(lineEnd + twoHyphens + boundary + lineEnd);
                    dos.writeBytes("Content-Disposition: form-data; name=\"image" + (i + 1) + "\"; filename=\"" + URLEncoder.encode(fileToUpload.getName(), "utf-8") + "\"" + lineEnd);
                    dos.writeBytes("Content-Type: application/octet-stream" + lineEnd + lineEnd);

                    FileInputStream fis = new FileInputStream(pathToOurFile);
                    try {
                        // Reads at most 1024 bytes per chunk, sized by available(). When
                        // available() reaches 0, the read length is 0 and read returns 0, which
                        // ends the loop. Example: a 2500-byte file is sent as 1024, 1024 and 452
                        // bytes.
                        byteAvailable = fis.available();
                        bufferSize = Math.min(byteAvailable, maxBufferSize);
                        buffer = new byte[bufferSize];

                        byteRead = fis.read(buffer, 0, bufferSize);

                        while (byteRead > 0) {

                            // Writes straight to the connection's output stream. DataOutputStream
                            // holds no buffer of its own, so the part headers written through dos
                            // already come before these bytes.
                            DataOutputStream dos2 = new DataOutputStream(conn.getOutputStream());
                            dos2.write(buffer, 0, byteRead);
                            byteAvailable = fis.available();
                            bufferSize = Math.min(byteAvailable, maxBufferSize);

                            byteRead = fis.read(buffer, 0, bufferSize);

                        }

                    } finally {
                        fis.close();
                    }
                }
            }

            // The closing delimiter, "--boundary--", ends the body.
            dos.writeBytes(lineEnd + twoHyphens + boundary + twoHyphens + lineEnd);
            dos.flush();

            in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String temp;
            StringBuilder buffer = new StringBuilder();
            while ((temp = in.readLine()) != null) {
                buffer.append(temp.toString());
            }

            String json = buffer.toString();

            // An empty body returns null before any JSON parsing.
            if (json == null || json.equals("")) return null;

            LogUtil.d("aa", "프로필 수정 결과=" + json);

            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            Gson gson = new Gson();
            RequestResult requestResult = new RequestResult();

            // Only the first "list" element is read; an empty array returns null even if the
            // server sent a user.
            if (jsonArray.length() > 0) {
                requestResult = gson.fromJson(jsonArray.get(0).toString(), RequestResult.class);
            } else return null;
            JSONArray jsonArray2 = jsonObject.getJSONArray("result");

            gson = new Gson();

            // A missing "result" key throws, and the catch turns that into a null result.
            ArrayList<User> records = gson.fromJson(jsonArray2.toString(), new TypeToken<List<User>>() {
            }.getType());

            if (records != null && records.size() > 0) {
                user = records.get(0);
            }
            return requestResult;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close is guarded separately, so one failure does not stop the others or the
            // disconnect.
            if (in != null) try { in.close(); } catch (IOException e) {}
            if (dos != null) try { dos.close(); } catch (IOException e) {}
            if (conn != null) conn.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(RequestResult requestResult) {

        super.onPostExecute(requestResult);

        if (iUpdateUserListener != null) {
            // The user is passed even when the result is null, and is then the caller's original
            // object.
            iUpdateUserListener.onUpdateUser(requestResult, user);
        }

        if (progressDialog != null) {
            try {
                // Any exception from dismiss is swallowed so the callback still completes.
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }
}
