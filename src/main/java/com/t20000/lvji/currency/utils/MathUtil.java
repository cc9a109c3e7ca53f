/*
 * Evaluates an infix arithmetic string with BigDecimal, using one stack of numbers and one of
 * operators: calculate scans the text and pushes each number, analysis either pushes each operator
 * or lets makeNum reduce the stacks, and comparePriority decides between the two. getResult is the
 * entry point because it creates fresh stacks for each expression. The text must end with an
 * operator such as '=', because a number is pushed only when the next operator is reached and '='
 * forces all pending operations to be reduced.
 */
package com.t20000.lvji.currency.utils;

import java.math.BigDecimal;
import java.util.Stack;

//自定义类去计算string类型的表达式
public class MathUtil {
    Stack<BigDecimal> number;//用于存放数字的栈
    Stack<Character> operator;//用于存放运算符的栈
    /**
     * Scale of division results; with 2, "10÷3=" yields 3.33.
     */
    int length;

    public MathUtil(int length) {
        this.length = length;
    }

    public String getResult(String s) {
        number = new Stack<BigDecimal>();
        operator = new Stack<Character>();
        calculate(s);
        // If no number was ever pushed, Stack.peek throws EmptyStackException.
        return number.peek().toString();
    }

    public void calculate(String s) {
        int start = 0;//start为字符串截取时的开始位置
        for (int i = 0; i < s.length(); i++) {
            char temp = s.charAt(i);//当前字符
            if ((temp > '9' || temp < '0') && temp != '.') {
                //判断是否为操作符(数字和小数点之外的字符)
                /**
                 * 特殊情况时，"-"既可以当做减号也可以当做负号
                 * 上一个字符是操作符时，"-"为负号，作为后面数字的一部分，不作操作处理
                 */
                if (i > 0) {
                    char  preTemp = s.charAt(i - 1);
                    // A '-' right after another operator other than ')' is treated as a sign and
                    // stays inside the number; a leading '-' is handled in makeNum with 0 as its
                    // left operand.
                    if (temp == '-' && (preTemp > '9' || preTemp < '0') && preTemp != '.' && preTemp != ')') {
                        continue;//负号不作操作
                    }
                }
                if (start != i) {//判断操作符前是否有待截取的数字
                    // Because the skipped sign leaves start unchanged, "5×-2=" parses "-2" as one
                    // number.
                    String value = s.substring(start, i);
                    BigDecimal b = new BigDecimal(value);
                    number.push(b);
                }
                analysis(temp);
                start = i + 1;
            }
        }
    }

    public void analysis(char input) {
        if (operator.empty() || comparePriority(input, operator.peek())) {
            //栈为空或者优先级大于栈顶元素时直接入栈(括号的优先级最大，只要是左括号就要入栈)
            operator.push(input);
        } else {
            //小于则直接进行运算入栈
            makeNum(input);
        }
    }

    private void makeNum(char input) {
        BigDecimal result = null;
        BigDecimal num1;
        BigDecimal num2;
        // Equal precedence reduces left to right: in "1-2-3=" the second '-' turns 1-2 into -1,
        // then '=' turns -1-3 into -4.
        while (!operator.empty() && !comparePriority(input, operator.peek())) {
            char symbol = operator.pop();//取出运算符
            if (input == ')' && symbol == '(') {
                return;//然后将括号内的计算完后便可以直接跳出循环
            }
            num1 = number.pop();//取出栈中的元素进行运算
            num2 = number.empty() ? new BigDecimal(0) : number.pop();//只有一个数字时(如表达式以负号开头)以0作为左操作数
            switch (symbol) {
                case '+':
                    result = num2.add(num1);
                    break;
                case '-':
                    result = num2.subtract(num1);
                    break;
                case '×':
                    result = num2.multiply(num1);
                    break;
                case '÷':
                    //指定精度，避免除不尽时抛出异常
                    result = num2.divide(num1, this.length, BigDecimal.ROUND_HALF_UP);
                    break;
                default:
                    operator.pop();
            }
            number.push(result);
        }
        if (input != ')') {
            operator.push(input);
        }
    }

    //比较优先级
    public boolean comparePriority(char cur, char bottom) {
        // True means cur goes on top of bottom. '=' and ')' never do, so they force reduction,
        // while '(' always does. Only a multiplicative cur outranks '+' or '-', so "2+3×4=" keeps
        // '×' above '+' and yields 14.
        if (cur == '=') {
            return false;
        }
        if (cur == ')') {
            return false;
        }
        if (cur == '(') {
            return true;
        }
        if (bottom == '(') {
            return true;
        }
        if (cur == '*' || cur == '/' || cur == '×' || cur == '÷') {
            if (bottom == '-' || bottom == '+') {
                return true;
            }
        }
        return false;
    }

}
