/*
 * Holds one image's MediaStore metadata. load copies whichever known columns a cursor row carries
 * into the fields and keeps the defaults for absent ones. generateContentValues turns a subset of
 * the fields back into ContentValues for writing to the media provider. Until load or a setter
 * runs, the id, size and bucket id are -1, the MIME type is image/jpeg and both dates are the time
 * of construction.
 */
package com.dorlanex.core.image;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;
import android.provider.MediaStore;

public class ImageEntry {
	/**
	 * Stays -1 unless load finds an _ID column, so -1 marks an entry not read from the provider.
	 */
	private long _id = -1;
	private String _data;
	private String _bucket_name;
	/**
	 * Defaults to now in seconds, while _date_taken below defaults to now in milliseconds,
	 * matching the units MediaStore uses for DATE_ADDED and DATE_TAKEN.
	 */
	private long _date_added = System.currentTimeMillis() / 1000;
	private long _date_taken = System.currentTimeMillis();
	private String _description = "";
	private String _title = "";
	private long _size = -1;
	private int _orientation = 0;
	private String _mimeType = "image/jpeg";
	/**
	 * Null until load finds both coordinate columns or setLocation is called;
	 * generateContentValues writes coordinates only when it is non-null.
	 */
	private Location _location;
	private long _bucket_id = -1;

	/**
	 * Looks each column up by name; getColumnIndex returns -1 for a column the cursor lacks, so
	 * only columns in the query's projection overwrite fields. For example, a cursor with just _ID
	 * and DATA leaves the title "", the orientation 0 and the MIME type image/jpeg.
	 */
	public void load(Cursor c) {
		int _id_idx = c.getColumnIndex(MediaStore.Images.Media._ID);
		int _data_idx = c.getColumnIndex(MediaStore.Images.Media.DATA);
		int _date_added_idx = c
				.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
		int _date_taken_idx = c
				.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
		int _description_idx = c
				.getColumnIndex(MediaStore.Images.Media.DESCRIPTION);
		int _title_idx = c.getColumnIndex(MediaStore.Images.Media.TITLE);
		int _size_idx = c.getColumnIndex(MediaStore.Images.Media.SIZE);
		int _orientation_idx = c
				.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
		int _mimeType_idx = c
				.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
		int _latitude_idx = c
				.getColumnIndex(MediaStore.Images.Media.LATITUDE);
		int _longitude_idx = c
				.getColumnIndex(MediaStore.Images.Media.LONGITUDE);
		int _bucket_id_idx = c
				.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
		int _bucket_name_idx = c
				.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
		if (_id_idx > -1)
			_id = c.getLong(_id_idx);
		if (_data_idx > -1)
			_data = c.getString(_data_idx);
		if (_date_added_idx > -1)
			_date_added = c.getLong(_date_added_idx);
		if (_date_taken_idx > -1)
			_date_taken = c.getLong(_date_taken_idx);
		if (_description_idx > -1)
			_description = c.getString(_description_idx);
		if (_size_idx > -1)
			_size = c.getLong(_size_idx);
		if (_orientation_idx > -1)
			_orientation = c.getInt(_orientation_idx);
		if (_mimeType_idx > -1)
			_mimeType = c.getString(_mimeType_idx);
		if (_title_idx > -1)
			_title = c.getString(_title_idx);
		if (_bucket_id_idx > -1)
			_bucket_id = c.getLong(_bucket_id_idx);
		if (_bucket_name_idx > -1) {
			_bucket_name = c.getString(_bucket_name_idx);
		}
		// A location is built only when both latitude and longitude columns are present; one alone
		// leaves _location unchanged.
		if (_latitude_idx > -1 && _longitude_idx > -1) {
			double _latitude = c.getDouble(_latitude_idx);
			double _longitude = c.getDouble(_longitude_idx);
			_location = new Location("");
				_location.setLatitude(_latitude);
				_location.setLongitude(_longitude);
		}

	}

	public long getDateAdded() {
		return _date_added;
	}

	public void setDateAdded(long _date_added) {
		this._date_added = _date_added;
	}

	public long getDateTaken() {
		return _date_taken;
	}

	public void setDateTaken(long _date_taken) {
		this._date_taken = _date_taken;
	}

	public long getBucketId() {
		return _bucket_id;
	}
	
	public String getBucketDisplayName(){
		return _bucket_name;
	}

	/**
	 * Writes title, description, orientation, both dates and MIME type, plus latitude and
	 * longitude only if a location is set. The id, data path, size and bucket fields are not
	 * included, so a caller inserting a row must add the path and other columns itself.
	 */
	public ContentValues generateContentValues() {
		ContentValues _cv = new ContentValues();
		_cv.put(MediaStore.Images.Media.TITLE, _title);
		_cv.put(MediaStore.Images.Media.DESCRIPTION, _description);
		_cv.put(MediaStore.Images.Media.ORIENTATION, _orientation);
		_cv.put(MediaStore.Images.Media.DATE_ADDED, _date_added);
		_cv.put(MediaStore.Images.Media.DATE_TAKEN, _date_taken);
		_cv.put(MediaStore.Images.Media.MIME_TYPE, _mimeType);
		if (_location != null) {
			_cv.put(MediaStore.Images.Media.LATITUDE, _location.getLatitude());
			_cv.put(MediaStore.Images.Media.LONGITUDE, _location.getLongitude());
		}
		return _cv;
	}

	public void setData(String data) {
		_data = data;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public void setTitle(String title) {
		this._title = title;
	}

	public void setSize(long size) {
		this._size = size;
	}

	public void setOrientation(int orientation) {
		this._orientation = orientation;
	}

	public void setMimeType(String mimeType) {
		this._mimeType = mimeType;
	}

	public void setLocation(Location location) {
		this._location = location;
	}

	public long getId() {
		return _id;
	}

	public String getData() {
		return _data;
	}

	public String getDescription() {
		return _description;
	}

	public String getTitle() {
		return _title;
	}

	public long getSize() {
		return _size;
	}

	public int getOrientation() {
		return _orientation;
	}

	public String getMimeType() {
		return _mimeType;
	}

	public Location getLocation() {
		return _location;
	}
}
