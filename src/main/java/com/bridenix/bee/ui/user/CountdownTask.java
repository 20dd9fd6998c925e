/*
 * Advances a form's one-second resend countdown, reposting itself on the form's handler until the
 * count drops below zero.
 */
package com.bridenix.bee.ui.user;

class CountdownTask implements Runnable {

    final PhoneVerifyForm form;
    CountdownTask(PhoneVerifyForm ref) {
        form = ref;
    }

    @Override
    public void run() {
        form.countdown--;
        if (form.countdown >= 0) {
            form.setTextIfPresent(form.countdownLabel, String.valueOf(form.countdown));
            form.handler.postDelayed(this, 1000);
        } else {
            form.handler = null;
            form.countdown = -1;
            form.updateCountdownView();
            form.updateVerifyButton();
        }
    }
}
