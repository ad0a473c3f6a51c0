/*
 * Shows a paged position as label text, where items come in blocks of stack size. refresh and
 * refreshTemp turn pos or tempPos into an absolute index by adding stack * currStack, then print
 * the current block's range, the block size and the total.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.control.Counter;

public class AaiCounter extends Counter{
    private int stack;
    private int currStack;
    private int succInStack;
    private int total;
    
    public AaiCounter() {
        super();
        reset();
    }

    /**
     * With stack 10, currStack 2, succInStack 7, pos 3 and total 25 the text is " 23 / 21-27(10) /
     * 25 "; a pos of 0 gives empty text.
     */
    @Override
    public void refresh() {
        String rez = "";
        if(getPos() != 0)
            rez = " " + (stack * currStack + getPos()) + " / " + (stack * currStack + 1) + "-" +  (stack * currStack + succInStack) + "(" + stack + ")" + " / " + total + " ";
        setText(rez);
    }

    @Override
    public void refreshTemp() {
        String rez = "";
        if(getTempPos() != 0)
            rez = " " + (stack * currStack + getTempPos()) + " / " + (stack * currStack + 1) + "-" + (stack * currStack + succInStack) + "(" + stack + ")" + " / " + total + " ";
        setText(rez);
    }

    /**
     * total is not touched here, so it keeps its value across resets.
     */
    @Override
    public void reset() {
        setPos(0);
        setTempPos(0);
        setMax(0);
        setStack(0);
        setCurrStack(0);
        setSuccInStack(0);
    }

    public int getCurrStack() {
        return currStack;
    }

    public void setCurrStack(int currStack) {
        this.currStack = currStack;
    }
    public int getStack() {
        return stack;
    }

    public void setStack(int stack) {
        this.stack = stack;
    }

    public int getSuccInStack() {
        return succInStack;
    }

    public void setSuccInStack(int succInStack) {
        this.succInStack = succInStack;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    
    /**
     * Reports the number of items in the current block, so whatever setMax stored is not what this
     * returns.
     */
    @Override
    public int getMax() {
        return succInStack;
    }
}
