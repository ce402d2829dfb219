/*
 * Reply envelope whose nested data carries one prompt string, filled only reflectively since no
 * setters exist.
 */
package com.example.vanchun.vanchundealder.ConEvent;

public class Prompt {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String prompt;

        public String getPrompt() {
            return prompt;
        }
    }
}
