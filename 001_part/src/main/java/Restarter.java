/*
 * Replaces an application's files with staged copies and then restarts the application. main
 * chooses the copy and delete commands and the script names from os.name, waits, and runs the stop
 * script if it exists. It then copies everything from ./temp into the working directory and starts
 * clearing ./temp. Next it removes each file named in to_be_deleted.txt, runs the start script and
 * exits. writeToFile is used here to test whether the temp directory accepts a write.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class Restarter {
	
	private final static String OS_WIN="Windows";
	private final static String OS_LINUX="Linux";
	private final static String [] copy_win = {"cmd","/c","copy",".\\temp\\*.*","."};
	private final static String [] del_win = {"cmd","/c","del","/q",".\\temp\\*.*"};
	// run through the shell so the glob and the redirections are applied
	private final static String [] copy_linux = {"sh","-c","cp ./temp/* . >/dev/null 2>/dev/null"};
	private final static String [] del_linux = {"sh","-c","rm ./temp/* >/dev/null 2>/dev/null"};

    public static void main(String[] args) {
        try {
            
        	String test_fn=System.getProperty("java.io.tmpdir")+(System.getProperty("file.separator")+"x_x_x");
        	String OS=System.getProperty("os.name");
        	String c [] = null;
        	String d[] = null;
        	String stop_script="";
        	String start_script="";
        	// When os.name matches neither prefix, c and d stay null. r.exec(c) then throws, the
        	// catch prints the error, and the process still exits.
        	if(OS.startsWith(OS_WIN)){
        		c = copy_win;
        		d = del_win;
        		stop_script="stop.bat";
        		start_script="run.bat";
        	}else if(OS.startsWith(OS_LINUX)){
        		c = copy_linux;
        		d = del_linux;
        		stop_script="./stop.sh";
        		start_script="./run.sh";
        	}
        	
        	// wait longer when the temp directory is not writable
        	int sleep=500;
        	if(!writeToFile(test_fn,new byte []{1,2,3})){
        		sleep=15*1000;
        	}
            Thread.sleep(sleep);
            Process p = null;
            Process p2 = null;
            
            
            //stop the application
            if((new File(stop_script)).exists()) {
            	Runtime.getRuntime().exec(stop_script).waitFor();
            }
            //replace new files
               
            Runtime r = Runtime.getRuntime();
            Process pr  = r.exec(c);
            // The copy must finish before the delete command starts, or files in ./temp could be
            // removed before they are copied.
            pr.waitFor();
            r.exec(d);
            
            //delete the files listed in to_be_deleted.txt
            File f = new File("to_be_deleted.txt");
            if(f.exists()){
            	BufferedReader br = new BufferedReader(new FileReader(f));
            	String toDel=null;
            	// Each line is a path relative to the working directory. A failed delete is
            	// ignored because the result of delete is not checked.
            	while((toDel=br.readLine())!=null){
            		(new File(".",toDel)).delete();
            	}
            	br.close();
            	f.delete();
            }            
            Thread.sleep(2000);
            //run new
            Runtime.getRuntime().exec(start_script);
            Thread.sleep(10000);
            

        } catch (Exception err) {
            err.printStackTrace();
        }
        // end application
        
        System.exit(0);	
        
    }
    
    /**
     * Overwrites fn with data and returns false, without throwing, when the file can't be opened
     * or written.
     */
    public static boolean writeToFile(String fn, byte [] data){
    	try{
    		FileOutputStream fos = new FileOutputStream(fn);
    		fos.write(data);
    		fos.close();
    		return true;
    	}catch(FileNotFoundException e){
    		
    	}catch(IOException e){
    		
    	}
    	return false;
    }

}
