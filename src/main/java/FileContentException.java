/**
 * Checked exception for illegal input-file content, with a default or caller-given message.
 */
class FileContentException extends Exception
{
    public FileContentException()
    {
	super("Read illegal content from input data file.");
    }

    public FileContentException(String s)
    {
	super(s);
    }
}
