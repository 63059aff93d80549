/*
 * Fetches a URL on a background thread and delivers the body to a Handler as a Message, either as
 * a trimmed string or, for type 2, as raw bytes. Callers build an instance with the URL and
 * Handler and then call startService, which starts a thread that runs run(). run checks
 * connectivity, may route through the SDK proxy, and reads the response with 12-second timeouts. A
 * page containing "<style", or an unexpected exception, triggers doAnotherGet, which retries with
 * Apache HttpClient and sends its own message. A specific marker string in msg.obj tells run's
 * finally block not to send, so each request produces at most one message. System services are
 * reached through MainActivity.mSwitchView.mActivity, which must be initialised first.
 */
package com.bf.sgs.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.bf.sgs.Def;
import com.bf.sgs.GameUtil;
import com.bf.sgs.hdexp.MainActivity;
import com.mato.sdk.proxy.Proxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Properties;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class HttpFrame implements Runnable {
	Properties systemProperties = null;
	/**
	 * Charset used to decode response bytes in both fetch paths.
	 */
	String code="UTF-8";
	Handler handle;
	/**
	 * 2 means deliver raw bytes; any other value means deliver a trimmed string. The two-argument
	 * constructor uses 1.
	 */
	int type;
	String url_path="";
	public HttpFrame(String stricon,int Type,Handler Handle){
		GameUtil.pt("s2="+stricon);
		url_path=stricon;
		handle=Handle;
		setType(Type);
		
	}
	public HttpFrame(String strUrl,Handler h) {
		GameUtil.pt("s1="+strUrl);
		url_path=strUrl;
		handle=h;
		type =1;
	}
	public void setType(int Type) {
		type=Type;
	}
	public void setCode(String Code){
		code=Code;
	}
	public HttpFrame startService(){
		// Each call starts a new thread running run(), and results arrive on the Handler's thread.
		// The instance is returned so that creation and start can be chained.
		Thread startService=new Thread(this);
		startService.start();
		return this;	
	}


	public void run() {
		// With an empty URL or no handler, the thread ends without sending anything.
		if(url_path.length()<=0||handle==null)
		{
			return ;
		}
        boolean iswap = false;
        InputStream bis=null;
        
        
        
        boolean bStatus=false;
        BufferedOutputStream bos=null;
        ConnectivityManager conMgr=(ConnectivityManager)MainActivity.mSwitchView.mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if((conMgr!=null)&&(conMgr.getActiveNetworkInfo()!=null))
        {
        	bStatus=conMgr.getActiveNetworkInfo().isAvailable();
        }
        // With no active or available network, a text message is sent at once and no request is
        // made.
        if(!bStatus)
        {
        	GameUtil.pt("not netStataus");
        	Message msg=new Message();
        	msg.obj="没有网络";
        	handle.sendMessage(msg);
        }
        else
        {
        	 int size = 0;
             String str=null;
             Message msg=Message.obtain();
             try{
                 URL url = new URL(url_path);
                 iswap = checkApnForProxy();
                 GameUtil.pt("iswap:" + iswap);
                 URLConnection conn = url.openConnection();
                 // When the SDK switch is on and the SDK reports a proxy address, the connection
                 // is reopened through that HTTP proxy.
                 if (Def.bMaaSwitch) {
				
                 	com.mato.sdk.proxy.Address address=null;
					address=Proxy.getAddress();
                 if (Proxy.getAddress()!=null) {
					iswap=false;
					String host =address.getHost();
					int port = address.getPort();
				    java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(host, port));
				    conn = url.openConnection(proxy);
                 }
                 }
                 // Both connect and read are limited to 12000 ms.
                 conn.setConnectTimeout(12000);
                 conn.setReadTimeout(12000);
                 bis = new BufferedInputStream(conn.getInputStream());
                 {
               
                     byte[] buf = new byte[1024 * 20];
                     ByteArrayOutputStream byteos = new ByteArrayOutputStream();
                     while ((size = bis.read(buf)) > 0)
                     {
                         byteos.write(buf, 0, size);
                     }
                     byte[] sss = byteos.toByteArray();
                     byteos.close();
                     bis.close();//读完之后及时关闭
                     str=new String(sss,code);

                 	str = str.trim();
                 	// A body containing "<style" is treated as an intermediate HTML page rather
                 	// than the expected response. The retry sends its own message, and the marker
                 	// set here stops the finally block from sending a second one. The return still
                 	// runs finally.
                 	if(str.indexOf("<style")!=-1)
                 	{
                 		GameUtil.pt("坑爹的网关");
                 		doAnotherGet();
                 		msg.obj="异常咯";
                 		return;
                 	}
                 	// For type 2, the raw bytes are sent. Otherwise the same bytes are decoded
                 	// again and trimmed.
                 	if(type == 2)
                 	{
                 		msg.obj = sss;
                 	}
                 	else
                 	{
	                 	str = new String(sss,code);
	
	                 	str = str.trim();
	                 
	                 	msg.obj=str;	
                 	}
                 	
                 	
             }

             }catch (SocketTimeoutException e)
             {
            	e.printStackTrace();
            	// On timeout there is no retry. If the shop dialog exists, its text is changed
            	// only when it is already showing, and the marker keeps the message from being
            	// sent. Otherwise the failure text replaces the marker, and it is sent.
            	msg.obj="异常咯";
            if (MainActivity.mSwitchView!=null&&MainActivity.mSwitchView.ShopTip!=null) {
				if (MainActivity.mSwitchView.ShopTip.isShowing()) {
					MainActivity.mSwitchView.ShopTip.setValue("连接商城超时",false, 1);
		 			MainActivity.mSwitchView.ShopTip.showDialog();
				}
			}
            else
            {
            	msg.obj="失败啦";
            }
				
            }catch (UnknownHostException ue)
            {
            	// An unresolvable host is sent as a failure with no retry.
            	msg.obj="失败啦";
            }
             catch (Exception e)
             {
            	 e.printStackTrace();
            	 msg.obj="异常咯";
            	 // Any other error gets one HttpClient retry, and the marker suppresses this
            	 // path's own message.
            	 doAnotherGet();
             }
             finally
             {
            	 	GameUtil.pt("1 finally");
            	// The marker string is the only case in which nothing is sent from here.
            	if(!String.valueOf(msg.obj).contentEquals("异常咯"))
 				{
            		handle.sendMessage(msg);
            	}
            	
            	 // Clears the process-wide proxy properties that checkApnForProxy may have set, so
            	 // that other connections are not affected.
            	 if (iswap){
					GameUtil.pt("finnally is wap");
					System.getProperties().remove("http.proxyHost");
					System.getProperties().remove("http.proxyPort");
				}
            	 if (bis!=null) {
            		GameUtil.pt("finnally bis not null");
					try {
						bis.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
            	 if (bos!=null) {
            		 GameUtil.pt("finnally bos not null");
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
             }
        }

        
	}
	
	 /**
	  * When Wi-Fi is off and the platform reports a non-empty default proxy host, the host and
	  * port are written into the JVM system properties used by URL connections. It returns false
	  * on every path, and errors are swallowed.
	  */
	 public static boolean checkApnForProxy()
	  {
		 try
		       {
		     boolean iswap = false;
		      
		      WifiManager wifiManager = (WifiManager)MainActivity.mSwitchView.mActivity.getSystemService(Context.WIFI_SERVICE); 
		      if (!wifiManager.isWifiEnabled()) { 
		       String proxyHost = android.net.Proxy.getDefaultHost(); 
		       if(proxyHost == null)
		       {
		    	   GameUtil.pt("proxyHost is null");
		       }
		       else
		       {
		    	   GameUtil.pt("proxyHost is :"+proxyHost);
		       }
		       if ((proxyHost != null) && (!"".equals(proxyHost))) { 
		         iswap = true; 
		       } 
		      }
		      if (iswap)
		      {
		    	  GameUtil.pt("is wap");
		        System.getProperties().setProperty("http.proxyHost", android.net.Proxy.getDefaultHost());
		        System.getProperties().setProperty("http.proxyPort", String.valueOf(android.net.Proxy.getDefaultPort()));
		        
		      }
		  
		    }catch(Exception localException){}
		    return false;
	  }
	 
	 private void doAnotherGet(){
		 // The retry path builds its own message and always sends it in finally, whatever the
		 // outcome.
		 HttpClient httpClient =  new DefaultHttpClient();
    	Message msg=new Message();
    	 try
    	 {
	        	String strcmwap="";
	         boolean iswap = false;
	         	WifiManager wifi = (WifiManager) MainActivity.mSwitchView.mActivity.getSystemService(Context.WIFI_SERVICE);
	            if (!wifi.isWifiEnabled()) 
	            {
	                strcmwap = android.net.Proxy.getDefaultHost();
	                if ((strcmwap != null) && (!"".equals(strcmwap)))
	                {
	                    iswap = true;
	                }
	            }
	            // Uses the same carrier-proxy detection as checkApnForProxy, setting the JVM proxy
	            // properties. Unlike run, this path never removes them.
	            if (iswap)
	            {
	                System.getProperties().setProperty("http.proxyHost", android.net.Proxy.getDefaultHost());
	                System.getProperties().setProperty("http.proxyPort", String.valueOf(android.net.Proxy.getDefaultPort()));
	              
	            }
	           // The SDK proxy, when present, is set as the client's default route.
	           if (Def.bMaaSwitch&&Proxy.getAddress()!=null) {
	        	   HttpHost p = new HttpHost(Proxy.getAddress().getHost(), Proxy.getAddress().getPort());
	        	   httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, p);
			     
			}
	         HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 12000);  //设置连接超时时间为12秒
	         HttpConnectionParams.setSoTimeout(httpClient.getParams(), 12000);

     	            HttpGet httpRequest = new HttpGet(url_path);
     	            HttpResponse httpResponse = httpClient.execute(httpRequest);
     	           GameUtil.pt(" 2 conn.getResponseCode()="+httpResponse.getStatusLine().getStatusCode());
     	            // Any status other than 200 is reported with the failure text.
     	            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
     	            {
     	            	HttpEntity entity=httpResponse.getEntity();
     	            	InputStream  is=entity.getContent();
     	            	BufferedInputStream bis=new BufferedInputStream(is);
     	    			ByteArrayOutputStream dos=new ByteArrayOutputStream();
     	    			int b=0;
     	    			while((b=bis.read())!=-1)
     	    			{
     	    				dos.write(b);
     	    			}
     	    			byte[] sss = dos.toByteArray();
     	            
     	            	bis.read(sss); //读流的末尾。
     	            	String str = new String(sss,code);
     	            	
     	            	str=str.trim();
     	            	// When the page is still HTML, the fragment from the first "</div>" up to
     	            	// the next "<p>" is kept, including the "</div>" itself. If "</div>" is at
     	            	// index 10, "<p>" is searched from index 16. If either tag is missing,
     	            	// substring throws, and the catch sends the failure text.
     	            	if(str.indexOf("<style")!=-1)
     	            	{
     	            		GameUtil.pt("无语le...只好自己截了");
     	            		int first = str.indexOf("</div>");
     	            		int end = str.indexOf("<p>",first+6);
     	            		// getBytes() encodes with the platform default charset, but the bytes
     	            		// are decoded later with code.
     	            		sss = str.substring(first, end).getBytes();
     	            	}
     	            	
     	            	
     	            	
     	    			/***************将字节数组转化为字符串***********************/ 
     	    				if(type == 2)
     	    				{
     	    					msg.obj=sss;
     	    				}
     	    				else
     	    				{
	     	    					String strs = new String(sss,code);
	
	     	    				   strs=strs.trim();
	     	    				  msg.obj=strs;
     	    				}
     	    					dos.close();
     	    					bis.close();
     	    					is.close();
     	            }
     	            else  //如果内部错误
     	            {
     	            	msg.obj="失败啦";
     	            }
    	            
    	            
    	 }
    	 catch(Exception te)
    	 {
    		 te.printStackTrace();
    		 msg.obj="失败啦";
    	 }
    	 finally
    	 {
    		 handle.sendMessage(msg);
    		 // Shutting down the connection manager releases this one-off client's connections
    		 // after the message is sent.
    		 httpClient.getConnectionManager().shutdown();
			 
    	 }
	 }
}
