package com.hz.main;
import com.hz.net.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class MsgHandler 
{
	
	/**
	 * Shared across threads; Vector locks each call, not the read-then-clear loop.
	 */
	private static Vector syncList = new Vector();
	
	// Concatenates the queued sync messages (if requested) and the given message, then encodes the bytes
	public static String getSyncMessageData(Message msg, boolean isNeedSync)
	{
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		
		try
		{
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			
			if (isNeedSync)
			{
				Message msgTemp;
				byte[] datas;
				for (int i = 0; i < syncList.size(); i++)
				{
					msgTemp = (Message)syncList.elementAt(i);
					if (msgTemp != null)
					{
						datas = msgTemp.getDataBytes();
						if (datas != null)
							dos.write(datas);
					}
				}
				// Queued messages are dropped only after all their bytes are written; an exception
				// while writing leaves the queue intact.
				syncList.removeAllElements();
			}
			
			if (msg != null)
			{
				byte[] datas = msg.getDataBytes();
				if (datas != null)
					dos.write(datas);
			}
			
			// With no sync and a null message, this encodes an empty array.
			return com.hz.common.Tool.encode(baos.toByteArray());
		}
		catch (Exception ex)
		{
			// A failed write or encode returns null rather than a partial payload.
			return null;
		}
		finally
		{
			com.hz.common.Tool.safeCloseOutputStream(baos);
			com.hz.common.Tool.safeCloseOutputStream(dos);
		}
	}
	
	
}
