/*
 * Shares text, web pages, videos, mini-program cards and images to WeChat through WXSdk, and also
 * opens mini programs and sends invite links; CallFriend, openMiniProgram, doWeiXinCall and
 * shareWeiXinFriend each check first that the client is installed. CallFriend loads the image,
 * maps the scene flag and hands off to shareWeiXinFriend. An image comes either from app assets,
 * which needs the context stored by setContext, or from a file that is downsampled and
 * recompressed as JPEG. shareWeiXinFriend builds the message for the share type, attaches a
 * 90-pixel PNG thumbnail and a timestamped transaction id, and passes the request to WXSdk. The
 * static isUseLowImg flag picks the target size for file images.
 */
package com.renvanex.sgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.obvivex.comlib.CommUtils;
import com.obvivex.comlib.social.WXSdk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinShare {
	/**
	 * Set by setUsedlowImg; true makes file images target 960x540 when downsampled, false
	 * 1334x750.
	 */
	static private boolean isUseLowImg=false; //是否是使用压缩图片 true 为压缩
	/**
	 * 检测是否安装微信客户端
	 * @param context
	 * @return
	 */
	public static boolean isWeixinAvilible(Context context) {
		if(WXSdk.getInstance().mWXApi.isWXAppInstalled()) {
			return true;
		}
		return false;
	}
	
	/**
	 * shareType selects the branch in shareWeiXinFriend: 1 text, 2 webpage, 4 video, 6 mini
	 * program, 200 image; isHorizontalScreen is turned into the request scene below.
	 */
	public static void CallFriend(int shareType, String subContent, String content, String mediaUrl,String headUrl, int isHorizontalScreen) {
		boolean isInstall = isWeixinAvilible(CommUtils.sContext);
		if(!isInstall) {
			CommUtils.showTips("手机上未安装微信客户端");
			return;
		}
		//处理图片
		Bitmap bitmap = null;
		Log.i("wx","微信分享：headUrl="+headUrl);
		// A headUrl of length 0 or 1 skips loading, so the bitmap stays null and no thumbnail is
		// attached.
		if(headUrl.length()>1){
			try {
				// The prefix is stripped and the rest is opened from app assets; for example,
				// "assets/share/a.png" becomes "share/a.png".
				if(headUrl.startsWith("assets/")){ //图片放在asset包中
					headUrl=headUrl.substring("assets/".length());	
					bitmap = createImage(headUrl);
				}else{
					bitmap =compressImageFromFile(headUrl);
				}
				// A failed decode is turned into an IOException, so a missing file and unreadable
				// data reach the same handler.
				if(bitmap == null){
					throw new IOException(headUrl);
				}
			} catch (IOException e) {
				// Only image shares report the failure through sendErrorPost and stop; other types
				// go on with a null bitmap.
				if(shareType==200){//分享图片才进行错误日志上报
					JSONObject msg = new JSONObject();
					try {
						msg.put("name", "LogReport");
						msg.put("id", "20004");
						msg.put("logtype", "error");
						msg.put("source", "sgs_client_custom_logs");
						msg.put("title", "安卓微信分享");
						msg.put("msg", "分享图片的未找到,路径："+headUrl);
						WeiXinShare.sendErrorPost(msg);
					} catch (JSONException e1) {
						e1.printStackTrace();	
					}
					e.printStackTrace();	
					return;
				}
			}
	      }
		// The value 2 becomes scene 1 and any other value becomes scene 0.
		if(isHorizontalScreen==2){
			isHorizontalScreen  = 1;
		}else{
			isHorizontalScreen = 0;
		}
		shareWeiXinFriend(shareType, content, subContent, mediaUrl, isHorizontalScreen, bitmap, isInstall);
	}
	
	public static void openMiniProgram(String desc,String mediaUrl){
		Context context= CommUtils.sContext;
		boolean isInstall = isWeixinAvilible(context);
		if(!isInstall) {
			CommUtils.showTips("手机上未安装微信客户端");
			return;
		}
		WXSdk.getInstance().openMiniProgram(desc, mediaUrl);
	}

	/**
	 * 微信邀请好友
	 * @param userId
	 * @param areaId
	 * @param channelId
	 */
	public static void doWeiXinCall(String userId,String areaId,String channelId) {
		Context context= CommUtils.sContext;
		boolean isInstall = isWeixinAvilible(context);
		if(!isInstall) {
			CommUtils.showTips("手机上未安装微信客户端");
			return;
		}
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("http://invite.example/playgame.php?")
		.append("name=");
		String userIdTemp = userId;
		try {
			// The user id is encoded as gb2312; if that charset is unsupported, the raw id is
			// appended as is.
			userId = URLEncoder.encode(userIdTemp, "gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		strBuilder.append(userId).append("&")
		.append("areaid=").append(areaId).append("&")
		.append("channel=").append(channelId).append("&")
		.append("system=android");
		String mediaUrl = strBuilder.toString();
		String content = "快来陪我玩三国杀啊。";
		// The invite is always shared as a webpage (type 2) to scene 0, with no thumbnail and the
		// default title because title is null.
		shareWeiXinFriend(2,content,null,mediaUrl,0,null,isInstall);
	}

	/**
	 * 微信分享
	 * @param shareType
	 * @param content
	 * @param title
	 * @param mediaUrl
	 * @param isHorizontalScreen 分享场景
	 */
	public static void shareWeiXinFriend(int shareType, String content,String title,
			String mediaUrl,int isHorizontalScreen,Bitmap bitmap,boolean isInstall){
		if(!isInstall) {
			CommUtils.showTips("手机上未安装微信客户端");
			return;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Image shares leave the title unset; every other type gets the default title when the
		// title is null or empty.
		if(shareType != 200 && TextUtils.isEmpty(title)){
			title = "三国杀";
		}
		WXMediaMessage msg=new WXMediaMessage();
		if (shareType == 1) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = content;
			msg.mediaObject = textObj;
			msg.title=title;
			msg.description=content;
			req.transaction = buildTransaction("text");
		} else if (shareType == 2) {
			WXWebpageObject webPage = new WXWebpageObject();
			webPage.webpageUrl = mediaUrl;
			msg = new WXMediaMessage(webPage);
			msg.title = title;
			msg.description = content;
			if(bitmap != null) {
				// The source bitmap is recycled after scaling and bmpToByteArray recycles the
				// thumbnail after encoding, so neither may be used afterwards.
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);  
	            bitmap.recycle();
	            msg.thumbData = bmpToByteArray(thumb, true);
			}
		    req.transaction = buildTransaction("webpage");
		}else if(shareType == 4 ){//分享视频
			WXVideoObject video = new WXVideoObject();
			video.videoUrl = mediaUrl;
			msg = new WXMediaMessage(video);
			msg.title = title;
			msg.description = content;
			if(bitmap != null){
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);  
	            bitmap.recycle();
	            msg.thumbData = bmpToByteArray(thumb, true);
			}
		    req.transaction = buildTransaction("video");
		}else if(shareType == 6){//小程序
			WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
			miniProgramObj.webpageUrl = "http://www.game.example";
			miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
			miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
			miniProgramObj.path = mediaUrl;
			msg = new WXMediaMessage(miniProgramObj);
			msg.title = title;
			msg.description = content;
			if(bitmap != null) {
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);  
	            bitmap.recycle();
	            msg.thumbData = bmpToByteArray(thumb, true);
			}
			req.transaction = buildTransaction("miniProgram");
		}
		else if(shareType == 200 ){//分享图片
			// This branch needs a bitmap; CallFriend returns before reaching it when loading the
			// image for type 200 fails.
			WXImageObject imageObj = new WXImageObject(bitmap);
			msg.mediaObject = imageObj;
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);  
            bitmap.recycle();
            msg.thumbData = bmpToByteArray(thumb, true);
			req.transaction = buildTransaction("img");
		}
		req.message = msg;
		// Mini-program cards always go to the chat scene and ignore the scene argument.
		if(shareType == 6){
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}else{
			req.scene = isHorizontalScreen;
		}
		
		WXSdk.getInstance().weixinShare(req);
	}
	
	private static final int THUMB_SIZE = 90;//缩略图大小
	/**
	 * Encodes losslessly as PNG, where the quality value has no effect, and optionally recycles
	 * the source once its bytes are captured.
	 */
	private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {  
		ByteArrayOutputStream output = new ByteArrayOutputStream();  
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);  
        if (needRecycle) {  
            bmp.recycle();  
        }  
        byte[] result = output.toByteArray();  
        try {  
            output.close();  
        } catch (Exception e) {  
            e.printStackTrace();  
        }         
		return result;  
	}   
		
	private static String buildTransaction(String type){  
		// The id is the type prefix plus the current milliseconds, such as "webpage" followed by
		// the time; with an empty type it is just the time.
		return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
    } 

	public static void sendErrorPost(JSONObject msg) {
		// A null message is dropped silently; otherwise the JSON text goes to
		// CommUtils.onExcuteResult.
		if(msg!=null)
			CommUtils.onExcuteResult(msg.toString());
	}

	/**
	 * Set by setContext and read by createImage(String) to open assets, so an asset image cannot
	 * load before setContext runs.
	 */
	public static Context ct;
	
	public static void setContext(Context c) {
		Log.i("sgs","=============UM微信分享SDK开始初始化===========");
		ct = c;
	}
	
	public static Bitmap createImage(InputStream fis) throws IOException {
		// 读取图片
		Bitmap bitmap = BitmapFactory.decodeStream(fis);
		return bitmap;
	}
	
	public static Bitmap createImage(String filename) throws IOException {
		// A leading slash is removed because asset paths are relative to the assets root.
		if (filename.startsWith("/")) {
			filename = filename.substring(1, filename.length());
		}
		// 读取图片
		InputStream fis = ct.getAssets().open(filename);
		// The finally block closes the stream even if decoding throws; decodeStream returns null
		// rather than throwing for unreadable data.
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			return bitmap;
		} finally {
			fis.close();
		}
	}
	
	public static void setUsedlowImg(boolean b) {
		isUseLowImg = b;
	}
	
    /**
     * Decodes in two passes: the first reads only the dimensions into newOpts, the second decodes
     * downsampled as RGB_565. A JPEG round trip at quality 60 then trims detail further, and null
     * is returned when the file cannot be decoded.
     */
    public static Bitmap compressImageFromFile(String srcPath) {  
        BitmapFactory.Options newOpts = new BitmapFactory.Options();  
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了  
        newOpts.inJustDecodeBounds = true;  
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and the returned
        // bitmap is null.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空  
        newOpts.inJustDecodeBounds = false;  
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        if(isUseLowImg){
        	newOpts.inSampleSize=calculateInSampleSize(newOpts, 960, 540);
        }else{
        	newOpts.inSampleSize=calculateInSampleSize(newOpts, 1334, 750);
        }
        //内存回收设置
        newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了  
        bitmap = BitmapFactory.decodeFile(srcPath,newOpts);
        if(bitmap == null){
        	return null;
        }
        //压缩好比例大小后再进行质量压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos); 
        // The result is a new bitmap decoded from the JPEG bytes, not the one decoded from the
        // file.
        bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
        return bitmap;  
    }
    public static Bitmap getSmallBitmap(String filePath) {
	      final BitmapFactory.Options options = new BitmapFactory.Options();
	      options.inJustDecodeBounds = true;
	      BitmapFactory.decodeFile(filePath, options);
	      // The target here is 480x800.
	      options.inSampleSize = calculateInSampleSize(options, 480, 800);
	      options.inJustDecodeBounds = false;
	      return BitmapFactory.decodeFile(filePath, options);
	  }

   /**
    * Returns 1 when the image already fits, otherwise the smaller of the rounded height and width
    * ratios. For example, a 4000x3000 image against 1334x750 gives widthRatio round(2.998)=3 and
    * heightRatio 4, so the sample size is 3.
    */
   public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	    return inSampleSize;
	}
}
