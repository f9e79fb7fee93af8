/*
 * Downloads a package file from a URL into the download folder on external storage, then asks the
 * system to open it with the package-archive MIME type. update drives the flow: it needs mounted
 * storage, creates the folder, runs downloadFile, and calls installApk only when the download
 * succeeds. Errors in either step are shown to the user as messages and lead to a false result.
 */
package archer.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import archer.client.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class ApkUpdater {

	private String fileName;
	private String url;	

	public ApkUpdater(String urlStr,String fileName){
		this.url = urlStr;		
		this.fileName = fileName;
	}    
    
	private boolean downloadFile(Context context,File apkFile){
		boolean result = false;
		try{
			URL mUrl = new URL(url); 
			URLConnection ucon = mUrl.openConnection(); 
			// The length comes from this connection, while openStream below opens a second one for
			// the body; -1 means the server sent no length.
			int size = ucon.getContentLength();			
			DataInputStream dataInputStream = new DataInputStream(mUrl.openStream());
			// Math.max keeps the array size legal when the length is -1; that empty array is then
			// replaced by the streamed body.
			byte[] fileData = new byte[Math.max(size, 0)];
			try {
				if (size < 0) {
					// No length was sent (-1), so the body is read to its end.
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = dataInputStream.read(buffer)) != -1; ) {
						body.write(buffer, 0, n);
					}
					fileData = body.toByteArray();
				} else {
					// readFully throws EOFException if the body is shorter than the stated length,
					// and the IOException handler reports it.
					dataInputStream.readFully(fileData);
				}
			} finally {
				dataInputStream.close();
			}
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(apkFile));
			dos.write(fileData);
			dos.flush();
			dos.close();
			result = true;
		}
		catch(FileNotFoundException ex){
			MessageUtils.showMessage(context,ex.getMessage());
		}
		catch(IOException ex1){
			MessageUtils.showMessage(context,ex1.getMessage());
		}
		return result;
	}
	
	private static boolean installApk(Context context,File apkFile){
		boolean result = false;
		try{
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			Uri uri = Uri.parse("file://" + apkFile.getPath());
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			context.startActivity(intent);
			result = true;
		}catch(Exception ex){
			MessageUtils.showMessage(context,ex.getMessage());
		}		
		return result;
	}
	
	public final boolean update(Context context){
		boolean result = false;
		File SDCardRoot = null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	      SDCardRoot = new File(Environment.getExternalStorageDirectory()+"/download/");
	    if(SDCardRoot!=null){
	      SDCardRoot.mkdirs();
	      File apkFile = new File(SDCardRoot,fileName);
	      if(downloadFile(context, apkFile)){
	    	  result = installApk(context, apkFile);
	    	  // The in-progress message is shown whether or not installApk succeeded.
	    	  MessageUtils.showResourceMessage(context, R.string.download_inprogress);
	      }
	    }		
		return result;
	}
	
}
