import uk.melromex.numlib.exc.NumInvalidParameterException;
import uk.melromex.tnum.util.TNumLookupGenerator;

/**
 * Prints, for each NUM id on the command line, its independent and hosted location for module 1.
 */
public class TNumLookupExample
{
	public static void main(final String[] args)
	{
		for (final String numId : args)
		{
			// A refused id is printed with its reason and the loop goes on, so one bad argument
			// does not stop the rest.
			try
			{
				final TNumLookupGenerator generator = new TNumLookupGenerator(numId);
				System.out.println(numId + " independent: " + generator.getIndependentLocation(1));
				System.out.println(numId + " hosted: " + generator.getHostedLocation(1));
			}
			catch (NumInvalidParameterException e)
			{
				System.out.println(numId + " refused: " + e.getMessage());
			}
		}
	}
}
