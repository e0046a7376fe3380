/*
 * Parses JPEG bytes with Sanselan and reads EXIF fields from the result: four getters return
 * single values, with -1 when a tag is missing or unreadable, and toXmpString writes every field
 * that has a matching string resource into an XMP packet. findTag is the shared linear lookup; the
 * Context from the package constructor supplies the resource names for the XMP elements.
 */
package com.evbeto.android.camera;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.common.IImageMetadata;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.tiff.TiffField;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.apache.sanselan.formats.tiff.constants.TagInfo;
import org.xmlpull.v1.XmlSerializer;

public final class XmpExifWriter {
	
	private JpegImageMetadata metadata;
	/**
	 * Only toXmpString uses it, to turn tag numbers into element names.
	 */
	private Context context;

	/**
	 * If the parsed contents are not JpegImageMetadata, metadata stays null: findTag then returns null through
	 * its catch, and toXmpString returns "".
	 */
	private XmpExifWriter(byte[] data) throws ImageReadException, IOException {
		IImageMetadata jpegImageContents = Sanselan.getMetadata(data);
		if (jpegImageContents instanceof JpegImageMetadata)
		{
			metadata = (JpegImageMetadata) jpegImageContents;
		}
	}

	/**
	 * Sanselan.getMetadata errors reach the caller as ImageReadException or IOException.
	 */
	XmpExifWriter(byte[] imageData, Context context)
			throws ImageReadException, IOException {
		this(imageData);
		this.context = context;
	}

	/**
	 * Returns the first field whose tag equals tagInfo.tag, or null when nothing matches or any
	 * exception is thrown.
	 */
	private TiffField findTag(TagInfo tagInfo) {
		try {
			ArrayList<?> items = metadata.getItems();
			for (int i = 0; i < items.size(); i++) {
				Object o = items.get(i);
				if (o instanceof TiffImageMetadata.Item)
				{
					TiffField field = ((TiffImageMetadata.Item)o).getTiffField();
					// Compares tag numbers only, so the first matching item in getItems order
					// wins.
					if (field.tag == tagInfo.tag)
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
	 * F-number as a double, or -1 when the tag is missing or unreadable.
	 */
	public final double getApertureValue()
	{
		double apertureValue = -1;
		TiffField field = findTag(ExifTagConstants.EXIF_TAG_FNUMBER);
		if (field != null)
		{
			try {
				apertureValue = field.getDoubleValue();
			} catch (ImageReadException e) {
				e.printStackTrace();
			}
		}
		return apertureValue;
	}
	
	public final double getExposureTime()
	{
		double exposureTime = -1;
		TiffField field = findTag(ExifTagConstants.EXIF_TAG_EXPOSURE_TIME);
		if (field != null)
		{
			try {
				// The exposure time in seconds, such as 0.008.
				exposureTime = field.getDoubleValue();
			} catch (ImageReadException e) {
				e.printStackTrace();
			}
		}
		return exposureTime;
	}

	/**
	 * ISO value as an int, -1 when absent or unreadable.
	 */
	public final int getIso() {
		int iso = -1;
		TiffField field = findTag(ExifTagConstants.EXIF_TAG_ISO);
		if (field != null)
		{
			try {
				iso = field.getIntValue();
			} catch (ImageReadException e) {
				e.printStackTrace();
			}
		}
		return iso;
	}
	
	/**
	 * Raw flash tag value, -1 when absent or unreadable; no bits are decoded here.
	 */
	public final int getFlashMode() {
		int flashMode = -1;
		TiffField field = findTag(ExifTagConstants.EXIF_TAG_FLASH);
		if (field != null)
		{
			try {
				flashMode = field.getIntValue();
			} catch (ImageReadException e) {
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
			// Asks the serializer to indent nested elements.
			xml.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
			// Nesting is x:xmpmeta, then rdf:RDF, then rdf:Description, with one exif: element per
			// field inside the description.
			xml.startTag("", "x:xmpmeta");
			xml.attribute("", "xmlns:x", "adobe:ns:meta/");
			xml.attribute("", "x:xmptk", "Camera FV-5");
			xml.startTag("", "rdf:RDF");
			xml.attribute("", "xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
			xml.startTag("", "rdf:Description");
			xml.attribute("", "rdf:about", "");
			xml.attribute("", "xmlns:exif", "http://ns.adobe.com/exif/1.0/");
			for (Object o : metadata.getItems())
			{
				if (o instanceof TiffImageMetadata.Item)
				{
					TiffField field = ((TiffImageMetadata.Item)o).getTiffField();
					try {
						// Looks up R.string.exif_tag_<n> by reflection for tag n; a field with no
						// such resource throws and is skipped, so only tags with resources reach
						// the packet.
						int resourceId = R.string.class.getField(String.format("exif_tag_%d", (int)field.tag)).getInt(null);
                        String tag = context.getString(resourceId);
                        xml.startTag("", String.format("exif:%s", tag));
                        // Element text is Sanselan's readable description of the value rather than
                        // the raw value.
                        xml.text(field.getValueDescription());
                        xml.endTag("", String.format("exif:%s", tag));
					} catch (Exception e) {
						// Ignore
					}
				}
			}
			xml.endTag("", "rdf:Description");
			xml.endTag("", "rdf:RDF");
			xml.endTag("", "x:xmpmeta");
			// endDocument closes anything still open and flushes to the writer before it is read.
			xml.endDocument();
			return writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
