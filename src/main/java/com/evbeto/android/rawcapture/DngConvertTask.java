/*
 * Background job that writes one DNG file. It streams the converter's DNG template and raw bytes
 * through DngTemplateWriter into the target file, then tells the listener whether it succeeded.
 */
package com.evbeto.android.rawcapture;

import com.evbeto.android.corecamera.storage.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

final class DngConvertTask implements Runnable {
	final DngConverter converter;
	final FileHandle file;
	final DevelopListener listener;
	
	DngConvertTask(DngConverter converter, FileHandle file, DevelopListener listener) {
		this.converter = converter;
		this.file = file;
		this.listener = listener;
	}
	@Override
	public void run() {
		DngTemplateWriter writer = new DngTemplateWriter();
		ByteArrayInputStream dngInput = new ByteArrayInputStream(this.converter.dngTemplate);
		try {
			OutputStream dngOutput = file.openOutputStream(this.converter.context);
			
			writer.write(new RawFrame(this.converter.rawData),
					dngInput, dngOutput);
			// Reached only if writing returns without throwing; each catch below reports the same
			// file with success false.
			this.listener.onDeveloped(file, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			this.listener.onDeveloped(file, false);
		} catch (IOException e) {
			e.printStackTrace();
			this.listener.onDeveloped(file, false);
		} catch (Exception e) {
			e.printStackTrace();
			this.listener.onDeveloped(file, false);
		}
		
	}

}
