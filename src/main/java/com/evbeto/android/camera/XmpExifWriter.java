package com.evbeto.android.camera;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

/**
 * Reads the EXIF fields from JPEG bytes and exposes a few of them by value, or writes all of them
 * out as an XMP string.
 */
public final class XmpExifWriter {
	
	private b.a.a.b.a.b_2 metadata;
	private Context context;

	/**
	 * If the parsed contents are not a b_2, metadata stays null: findTag then returns null through
	 * its catch, and toXmpString returns "".
	 */
	private XmpExifWriter(byte[] data) throws b.a.a.d, IOException {
		b.a.a.a.d jpegImageContents = b.a.a.f.a(data);
		if (jpegImageContents instanceof b.a.a.b.a.b_2)
		{
			metadata = (b.a.a.b.a.b_2) jpegImageContents;
		}
	}

	XmpExifWriter(byte[] imageData, Context context)
			throws b.a.a.d, IOException {
		this(imageData);
		this.context = context;
	}

	/**
	 * Returns the first field whose c equals tagInfo.b_3, or null when nothing matches or any
	 * exception is thrown.
	 */
	private b.a.a.b.b.i findTag(b.a.a.b.b.a.d tagInfo) {
		try {
			ArrayList<?> items = metadata.b();
			for (int i = 0; i < items.size(); i++) {
				Object o = items.get(i);
				if (o instanceof b.a.a.b.b.n)
				{
					b.a.a.b.b.i field = ((b.a.a.b.b.n)o).a();
					if (field.c == tagInfo.b_3)
					{
						return field;
					}
				}
			}
		} catch (Exception e) {
			
		}
		return null;
	}
	
	/**
	 * This and the other getters return -1 when the tag is absent or its value cannot be read.
	 */
	public final double getApertureValue()
	{
		double apertureValue = -1;
		b.a.a.b.b.i field = findTag(b.a.a.b.b.a.i.bF);
		if (field != null)
		{
			try {
				apertureValue = field.e();
			} catch (b.a.a.d e) {
				e.printStackTrace();
			}
		}
		return apertureValue;
	}
	
	public final double getExposureTime()
	{
		double exposureTime = -1;
		b.a.a.b.b.i field = findTag(b.a.a.b.b.a.i.bE);
		if (field != null)
		{
			try {
				// The value is inverted, so 125 from e() gives 0.008; a 0 gives Infinity.
				exposureTime = (1.0 / field.e());
			} catch (b.a.a.d e) {
				e.printStackTrace();
			}
		}
		return exposureTime;
	}

	public final int getOrientation() {
		int orientation = -1;
		b.a.a.b.b.i field = findTag(b.a.a.b.b.a.i.cx);
		if (field != null)
		{
			try {
				orientation = field.d();
			} catch (b.a.a.d e) {
				e.printStackTrace();
			}
		}
		return orientation;
	}
	
	public final int getFlashMode() {
		int flashMode = -1;
		b.a.a.b.b.i field = findTag(b.a.a.b.b.a.i.G);
		if (field != null)
		{
			try {
				flashMode = field.d();
			} catch (b.a.a.d e) {
				e.printStackTrace();
			}
		}
		return flashMode;
	}

	public final String toXmpString() {
		XmlSerializer xml = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			xml.setOutput(writer);
			xml.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
			xml.startTag("", "x:xmpmeta");
			xml.attribute("", "xmlns:x", "adobe:ns:meta/");
			xml.attribute("", "x:xmptk", "Camera FV-5");
			xml.startTag("", "rdf:RDF");
			xml.attribute("", "xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
			xml.startTag("", "rdf:Description");
			xml.attribute("", "rdf:about", "");
			xml.attribute("", "xmlns:exif", "http://ns.adobe.com/exif/1.0/");
			for (Object o : metadata.b())
			{
				if (o instanceof b.a.a.b.b.n)
				{
					b.a.a.b.b.i field = ((b.a.a.b.b.n)o).a();
					try {
						// The resource name comes from the numeric field code, e.g. code 271 looks
						// up exif_tag_271; fields with no such resource are dropped by the catch
						// below.
						int resourceId = R.string.class.getField(String.format("exif_tag_%d", (int)field.c)).getInt(null);
                        String tag = context.getString(resourceId);
                        xml.startTag("", String.format("exif:%s", tag));
                        xml.text(field.a());
                        xml.endTag("", String.format("exif:%s", tag));
					} catch (Exception e) {
						// Ignore
					}
				}
			}
			xml.endTag("", "rdf:Description");
			xml.endTag("", "rdf:RDF");
			xml.endTag("", "x:xmpmeta");
			xml.endDocument();
			return writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
