/*
 * Posts a store member join as multipart/form-data over HttpURLConnection and reports back through
 * OnJoinUserListener. onPreExecute shows a progress dialog. doInBackground writes the text parts
 * as one UTF-8 block, then each image file part, then the closing boundary; it reads the whole
 * answer, parses its first "list" entry as the RequestResult and swaps the user field for the
 * first "result" user. onPostExecute hands that result and the current user to the listener, then
 * dismisses the dialog. The user field is written in the background step and read only after it
 * ends; any failure yields a null result, and the listener is still called.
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

/**
 * Store member join. Sends the input of the info page as multipart/form-data to
 * /mobile/user/join.do, with the profile image and the business licence image(s) as file parts.
 * The answer has the shape of update.do: {"list":[RequestResult],"result":[User…]}.
 */
public class JoinUserTask extends AsyncTask<Void, Void, RequestResult> {

    private Context context;
    /**
     * Starts as an empty User but the constructor replaces it, and doInBackground may replace it
     * again with the server's user.
     */
    private User user = new User();
    private ArrayList<String> imagePath;
    private String businessImgPath;
    private String businessImg2Path;
    private CustomProgressDialog progressDialog;
    private OnJoinUserListener onJoinUserListener;

    /**
     * Part separator; it must match the boundary named in the Content-Type header set on the
     * connection.
     */
    private static final String boundary = "boundary";
    private static final String lineEnd = "\r\n";
    private static final String twoHyphens = "--";

    public interface OnJoinUserListener {
        void onJoinUser(RequestResult result, User user);
    }

    /**
     * @param imagePath        further images, sent as image1, image2, … like UpdateUserTask
     * @param businessImgPath  business licence photo, sent as business_img
     * @param businessImg2Path second licence photo, sent as business_img_2 when not empty
     */
    public JoinUserTask(Context context, User user, ArrayList<String> imagePath, String businessImgPath, String businessImg2Path, OnJoinUserListener onJoinUserListener) {
        super();
        this.context = context;
        this.user = user;
        this.imagePath = imagePath;
        this.businessImgPath = businessImgPath;
        this.businessImg2Path = businessImg2Path;
        this.onJoinUserListener = onJoinUserListener;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = CustomProgressDialog.show(context, "", "", true, true, null);
        super.onPreExecute();
    }

    @Override
    protected RequestResult doInBackground(Void... arg0) {

        try {

            String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/user/join.do"));
            URL addr = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) addr.openConnection();

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setDoOutput(true);

            conn.addRequestProperty("Cookie", MainApplication.preferOptions.getCookie());

            // Opening the output stream connects, so the method, Content-Type and cookie must all
            // be set before this line.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            // Every part opens with CRLF, "--", the boundary and CRLF. A null value sends no part.
            StringBuilder sb = new StringBuilder();
            addPart(sb, "userId", user.getUserId());
            addPart(sb, "user_pw", user.getUser_pw());
            addPart(sb, "user_nm", user.getUser_nm());
            addPart(sb, "phone", user.getPhone());
            // String.valueOf never returns null, so these numeric fields always produce a part,
            // unlike the string fields, which addPart skips when null.
            addPart(sb, "company_id", String.valueOf(user.getCompany_id()));
            addPart(sb, "user_gb", String.valueOf(user.getUser_gb()));
            addPart(sb, "payment_gb", String.valueOf(user.getPayment_gb()));
            addPart(sb, "position", user.getPosition());
            addPart(sb, "business_num", user.getBusiness_num());
            addPart(sb, "category_id", String.valueOf(user.getCategory_id()));
            addPart(sb, "store_nm", user.getStore_nm());
            addPart(sb, "spot_nm", user.getSpot_nm());
            addPart(sb, "store_phone", user.getStore_phone());
            addPart(sb, "location_code", user.getLocation_code());
            addPart(sb, "address_code", user.getAddress_code());
            addPart(sb, "address_details", user.getAddress_details());
            addPart(sb, "intro_msg", user.getIntro_msg());
            addPart(sb, "link", user.getLink());

            // Latitude and longitude are sent only when both are positive, as in UpdateUserTask.
            if (user.getLatitude() > 0 && user.getLongitude() > 0) {
                addPart(sb, "latitude", String.valueOf(user.getLatitude()));
                addPart(sb, "longitude", String.valueOf(user.getLongitude()));
            }

            // Encoded as UTF-8 here because the header lines below go through writeBytes, which
            // keeps only the low byte of each char and would mangle Korean names and messages.
            dos.write(sb.toString().getBytes("UTF-8"));

            LogUtil.d("aa", "회원가입 url=" + url + "?userId=" + user.getUserId() + "&user_nm=" + user.getUser_nm());

            // "del" (photo removed) and "" (no photo) send no profile image.
            String profileImg = user.getUpload_profile_img();
            if (profileImg != null && !profileImg.equals("") && !profileImg.equals("del")) {
                writeFilePart(dos, "profile_img", profileImg);
            }
            if (businessImgPath != null && !businessImgPath.equals("")) {
                writeFilePart(dos, "business_img", businessImgPath);
            }
            if (businessImg2Path != null && !businessImg2Path.equals("")) {
                writeFilePart(dos, "business_img_2", businessImg2Path);
            }
            // Numbering starts at 1, so two paths go out as image1 and image2. A null list sends
            // none.
            for (int i = 0; imagePath != null && i < imagePath.size(); i++) {
                writeFilePart(dos, "image" + (i + 1), imagePath.get(i));
            }

            // The closing boundary carries trailing hyphens. It must come after all file parts.
            dos.writeBytes(lineEnd + twoHyphens + boundary + twoHyphens + lineEnd);
            dos.flush();

            // Reading the response sends the request. An error status makes getInputStream throw,
            // which ends in the catch and a null result.
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String temp;
            StringBuilder buffer = new StringBuilder();
            // readLine drops line breaks, which JSON tolerates since they can only be whitespace
            // between tokens.
            while ((temp = in.readLine()) != null) {
                buffer.append(temp);
            }
            in.close();

            String json = buffer.toString();

            // An empty body gives a null result without any parsing.
            if (json.equals("")) return null;

            LogUtil.d("aa", "회원가입 결과=" + json);

            JSONObject jsonObject = new JSONObject(json);
            // getJSONArray throws when "list" is missing, which gives a null result. "result"
            // below uses optJSONArray, so a missing "result" only keeps the user that was sent.
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            Gson gson = new Gson();
            RequestResult requestResult;

            if (jsonArray.length() > 0) {
                requestResult = gson.fromJson(jsonArray.get(0).toString(), RequestResult.class);
            } else return null;

            JSONArray jsonArray2 = jsonObject.optJSONArray("result");
            if (jsonArray2 != null) {
                ArrayList<User> records = gson.fromJson(jsonArray2.toString(), new TypeToken<List<User>>() {
                }.getType());

                if (records != null && records.size() > 0) {
                    // The joined user replaces the one passed to the listener. The caller logs in
                    // with its userId and user_pw next, so those are kept when the answer leaves
                    // them out.
                    User joined = records.get(0);
                    // Example: an answer user with an empty userId gets the userId that was sent,
                    // while a non-empty one from the server is kept as is.
                    if (joined.getUserId() == null || joined.getUserId().equals("")) {
                        joined.setUserId(user.getUserId());
                    }
                    if (joined.getUser_pw() == null || joined.getUser_pw().equals("")) {
                        joined.setUser_pw(user.getUser_pw());
                    }
                    user = joined;
                }
            }
            return requestResult;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes CRLF, two hyphens, the boundary, CRLF, the Content-Disposition line, a blank line and
     * the value, with no trailing CRLF; the next part's leading CRLF ends the value.
     */
    private void addPart(StringBuilder sb, String name, String value) {
        if (value == null) {
            return;
        }
        sb.append(lineEnd + twoHyphens + boundary + lineEnd);
        sb.append("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd + lineEnd + value);
    }

    /**
     * Sends one image as a file part. The image is first scaled down like UpdateUserTask does; if
     * that fails, the original file is sent. A missing file sends no part.
     */
    private void writeFilePart(DataOutputStream dos, String name, String path) throws IOException {
        File fileToUpload = new File(path);
        if (!fileToUpload.exists()) {
            LogUtil.e("aa", "파일 없음 " + name + "=" + path);
            return;
        }

        String pathToOurFile = null;
        try {
            pathToOurFile = ImageUtil.decodeFile(fileToUpload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pathToOurFile == null || pathToOurFile.equals("")) {
            pathToOurFile = path;
        }

        dos.writeBytes(lineEnd + twoHyphens + boundary + lineEnd);
        // The file name is URL-encoded so writeBytes sends only ASCII. It is the original file's
        // name even when the scaled copy is what gets sent.
        dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + URLEncoder.encode(fileToUpload.getName(), "utf-8") + "\"" + lineEnd);
        // Every image is labelled application/octet-stream, whatever its format.
        dos.writeBytes("Content-Type: application/octet-stream" + lineEnd + lineEnd);

        FileInputStream fis = new FileInputStream(pathToOurFile);
        try {
            byte[] buffer = new byte[1024];
            int byteRead;
            // Copies in 1 KB chunks, and the stream is closed in finally even if a write fails.
            while ((byteRead = fis.read(buffer)) > 0) {
                dos.write(buffer, 0, byteRead);
            }
        } finally {
            fis.close();
        }
    }

    @Override
    protected void onPostExecute(RequestResult requestResult) {

        super.onPostExecute(requestResult);

        // Runs on the UI thread. On failure requestResult is null while user is still the one
        // passed in, so the listener has to check the result first.
        if (onJoinUserListener != null) {
            onJoinUserListener.onJoinUser(requestResult, user);
        }

        if (progressDialog != null) {
            // Exceptions from dismiss, such as when the activity's window is already gone, are
            // swallowed.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }
}
