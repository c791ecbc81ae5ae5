/*
 * Reads big-endian primitives from a file through a buffered stream. seek must run before any
 * other method, because it opens the stream that the read, skip and close methods use. A stream
 * that ends partway through a value makes the read methods throw EOFException. Other I/O errors
 * print a message and call ScrollPipeViewer.shutdown instead of passing the error on.
 */
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BufferedFileReader 
{
	private static final boolean DEBUG = false;
	private File				input_file;
    private BufferedInputStream	bis;

	BufferedFileReader(File input_file)
    {
		this.input_file = input_file;
	}
	
    /**
     * Opens a new stream on each call and counts the offset from the start of the file, so seeking
     * backward works as well as forward.
     */
    void seek(long offset)
    {
		try
		{
			bis = new BufferedInputStream(new FileInputStream(input_file),2500);
		}
		catch(FileNotFoundException fnf)
		{
			ScrollPipeViewer.shutdown();
		}
		try
		{
			long skipped;
			skipped = bis.skip(offset);
			// skip may advance fewer bytes than asked, so the rest are consumed one read at a
			// time.
			if(skipped!=offset)
			{
				for(;skipped!=offset;skipped++)
				{
					bis.read();
				}
			}
		}
		catch(IOException ioe)
		{
			System.out.println("IOException in seek()");
			ScrollPipeViewer.shutdown();
		}
	}

    /**
     * Advances i bytes and falls back to single-byte reads when skip comes up short; throws
     * EOFException if the stream ends first.
     */
    void skipBytes(int i)
			throws EOFException
    {
		try
		{
			int skipped;
			skipped = (int)bis.skip(i);
			if(skipped!=i)
			{
				while(skipped!=i)
				{
					int result = bis.read();
					if(result==-1)
						throw new EOFException();
					skipped++;
				}
			}
		}
		catch(EOFException eof)
		{
			// EOFException is a subclass of IOException, so this earlier catch sends it to the
			// caller rather than to the shutdown path below.
			throw new EOFException();
		}
		catch(IOException ioe)
		{
			System.out.println("IOException in skipBytes()");
			ScrollPipeViewer.shutdown();
		}
	}

    /**
     * Returns the next byte as a signed value; a -1 from read means end of stream and becomes
     * EOFException.
     */
    byte readByte()
			throws EOFException
    {
		int b=0;

		try
		{
			b = bis.read();
			if(b==-1)
				throw new EOFException();
		}
		catch(EOFException eof)
		{
			throw new EOFException();
		}
		catch(IOException ioe)
		{
			System.out.println("IOException in readByte()");
			ScrollPipeViewer.shutdown();
		}
		return (byte)b;
	}


    /**
     * Combines two bytes, high byte first: 0x12 then 0x34 give 0x1234.
     */
    short readShort()
			throws EOFException
    {
        int l, three, two;
		byte  byte0, byte1;

		byte0 = byte1 = (byte)0;

		try
		{
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte0 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte1 = (byte)l;
		}
		catch(EOFException eof)
		{
			throw new EOFException();
		}
		catch(IOException ioe)
		{
			System.out.println("IOException in readShort()");
			ScrollPipeViewer.shutdown();
		}

        three = (int) byte0;
        two = (int) byte1;

		// Masking with 0xFF undoes the sign extension from the byte cast; without it, a byte of
		// 0x80 would become -128 and its high bits would overwrite the other byte.
		two = two & 0xFF;
		three = three & 0xFF;

		// The short cast keeps the sign bit: bytes 0xFF, 0xFE give 0xFFFE, which comes back as -2.
		return (short)((three << 8) | two);
    }


    /**
     * Reads four bytes big-endian: 00 00 01 02 yields 258.
     */
    int readInt()
			throws EOFException
    {
        int l, three, two, one, zero;
        byte  byte0, byte1, byte2, byte3;

		byte0 = byte1 = byte2 = byte3 = (byte) 0;

		try
		{
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte0 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte1 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte2 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte3 = (byte)l;
		}
		catch(EOFException eof)
		{
			throw new EOFException();
		}
		catch(IOException ioe)
		{
			System.out.println("IOException in readInt()");
			ScrollPipeViewer.shutdown();
		}

		three = (int) byte0;
        two = (int) byte1;
        one = (int) byte2;
        zero = (int) byte3;

		zero = zero & 0xFF;
		one = one & 0xFF;
		two = two & 0xFF;
		three = three & 0xFF;

		return (three << 24) | (two << 16) | (one << 8 ) | zero;
    }

    /**
     * Builds a big-endian long from eight bytes, in four 16-bit halves; hsws, lsws, hmil and lmil
     * take byte0 to byte7 in order, so the result matches a plain big-endian read.
     */
    long readLong()
			throws EOFException
    {
        long l;
		int lsws, hsws, lmil, hmil;
		byte byte0, byte1, byte2, byte3, byte4, byte5, byte6, byte7;

		byte0 = byte1 = byte2 = byte3 = byte4 = byte5 = byte6 = byte7 = (byte)0;

		try
		{
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte0 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte1 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte2 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte3 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte4 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte5 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte6 = (byte)l;
			l = bis.read();
			if(l==-1)
				throw new EOFException();
			byte7 = (byte)l;
		}
		catch(EOFException eof)
		{
			throw new EOFException();
		}
		catch(IOException ioe)
		{
			System.out.println("IOException in readLong()");
			ScrollPipeViewer.shutdown();
		}

		lsws = ((byte2 & 0xFF) << 8 ) | (byte3 & 0xFF);
		hsws = ((byte0 & 0xFF) << 8 ) | (byte1 & 0xFF);
		lmil = ((byte6 & 0xFF) << 8 ) | (byte7 & 0xFF);
		hmil = ((byte4 & 0xFF) << 8 ) | (byte5 & 0xFF);

		// Each half is widened to long before shifting, since an int shifted by 32 or 48 would use
		// the shift count mod 32.
		l = ( (long)hsws << 48) | ( (long)lsws << 32 ) | ( (long)hmil << 16 ) | ((long)lmil);
        return l;
	}

    /**
     * Setting bis to null means a read after close and before the next seek throws
     * NullPointerException instead of touching a closed stream.
     */
    void close()
	{
		try
		{
			bis.close();
		}
		catch(IOException ioe)
		{
			System.out.println("IOException in close()");
			ScrollPipeViewer.shutdown();
		}
		bis = null;
	}
}
