/*
 * Splits a URI string into scheme, directory path, base name and extension, then rebuilds relative
 * and full forms from those parts. Parsing happens once, in the constructor. The getters and the
 * CharSequence methods, which all read getFullPath, only combine the stored parts. The is-methods
 * classify by scheme, and a missing scheme counts as a plain file.
 */
package com.bridenix.bee.data.cache;

//
// relatedUri scheme: (root)/Path/FileName.ext
// absoluteUri scheme: [Scheme]://{relatedUri}
//
public class ResourceUri	implements CharSequence {

	private String	scheme;
	private String	path;
	private String	name;
	private String	extension;
	
	public static boolean	isNullOrEmpty(String text) {
		
		return (text == null || text.length() == 0);
	}
	
	public ResourceUri(String uri) {
		scheme = null;
		path = null;
		name = null;
		extension = null;
		
		SetUri(uri);
	}
	
	protected void	reset() {
		scheme = null;
		path = null;
		name = null;
		extension = null;
	}
	
	protected void	SetUri(String uri) {
		int uriLength = 0;
		
		reset();
		
		if (uri != null)
			uriLength = uri.length();
		
		if (uriLength > 0) {
			int schemeIndex = uri.indexOf("://");
			
			int parsePos = 0;
			
			if (schemeIndex >= 0) {
				scheme = uri.substring(0, schemeIndex);
				parsePos = schemeIndex + "://".length();
			}
			// path is set only if the last slash lies past parsePos. For "/x.png" that slash is at
			// 0, so path stays null and the name becomes "/x".
			int dirIndex = uri.lastIndexOf("/");

			if (dirIndex > parsePos) {
				// relative path part.
				path = uri.substring(parsePos, dirIndex);
				
				parsePos = dirIndex + "/".length();
			}
			
			//확장자 저장
			int extIndex = uri.lastIndexOf(".");
			
			// A dot before the last slash, as in "a.b/c", is not an extension; extIndex then moves
			// to the end, so the whole tail "c" becomes the name.
			if (extIndex > parsePos) {
				extension = uri.substring(extIndex + ".".length(), uriLength);
			}
			else
				extIndex = uriLength;
			
			if (extIndex > parsePos)
				name = uri.substring(parsePos, extIndex);
		}
	}
	
	public boolean	 isBlank() {
		
		return (scheme == null || scheme.length() <= 0)
				&& (path == null || path.length() <= 0)
				&& (name == null || name.length() <= 0)
				&& (extension == null || extension.length() <= 0);
	}
	
	public final boolean isHttp() {
		
		return (scheme != null) ? (scheme.equalsIgnoreCase("http")
				|| scheme.equalsIgnoreCase("https")) : false;
	}
	
	public final boolean hasScheme(String name) {
		
		return (scheme != null) ? scheme.equalsIgnoreCase(name) : false;
	}
	
	public final boolean isFile() {
		
		// No scheme counts as a file, so a bare path such as "/data/x.jpg" is treated as local.
		return (scheme != null) ? scheme.equalsIgnoreCase("file") : true;
	}
	
	public final boolean isResource() {
		
		return hasScheme("res");
	}
	
	public final String	getScheme() {
		return scheme;
	}
	
	public final String	getPath() {
		return path;
	}
	
	public final String	getName() {
		return name;
	}
	
	public String	getFileName() {
		
		boolean hasName = !isNullOrEmpty(name);
		boolean hasExtension = !isNullOrEmpty(extension);
		
		return (hasName && hasExtension) ? new StringBuilder(name).append(".").append(extension).toString()
		 	 : ( (hasName) ? name
		 	 : ( (hasExtension) ? extension : null) );
	}
	
	public String	getRelativePath() {
		String file = getFileName();
		String relPath = getPath();
		
		// Joins path and file name with a slash. When only one part is present, that part is
		// returned; when neither is, the result is null.
		return (!isNullOrEmpty(relPath) && !isNullOrEmpty(file)) ? new StringBuilder(relPath).append("/").append(file).toString()
			 : ( (isNullOrEmpty(relPath)) ? ((!isNullOrEmpty(file)) ? file : null)
			 : relPath );
	}
	
	public String getFullPath() {
		String shemeText =  getScheme();
		String path = getRelativePath();
		
		return (!isNullOrEmpty(shemeText) && !isNullOrEmpty(path)) ? new StringBuilder(shemeText).append("/").append(path).toString()
		 	: ( (isNullOrEmpty(shemeText)) ? ((!isNullOrEmpty(path)) ? path : null)
		 	: shemeText );
	}

	@Override
	public char charAt(int index) {
		String  text = toString();
		
		// A URI with no parts has a null full path, so length gives 0, charAt gives char 0 and
		// subSequence gives null.
		return (text != null) ? text.charAt(index) : 0;
	}

	@Override
	public int length() {
		String	 text = toString();
		
		return (text) != null ? text.length() : 0;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		String	 text = toString();
		
		return (text != null) ? text.subSequence(start, end) : null;
	}

	@Override
	public String toString() {
		return (getFullPath());
	}

}
