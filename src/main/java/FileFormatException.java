/**
 * Checked exception for an unparseable input file, with a default or caller-given message.
 */
class FileFormatException extends Exception
{
    public FileFormatException()
    {
	super("Illegal file format, unable to parse input data file.");
    }

    public FileFormatException(String s)
    {
	super(s);
    }
}
