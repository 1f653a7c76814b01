/*
 * Prints a greeting to standard output when run as a program.
 */
package mvc.ca;

/**
 * Hello world!
 *
 */
public class App 
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
