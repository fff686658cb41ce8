/*
 * Moves request events from worker threads onto the thread whose Looper this Handler was created
 * on. Each event uses its own message code, with the HttpEntity as payload. RequestTask calls the
 * send methods; handleMessage decodes the code, and the dispatch methods call the matching
 * listener method when the entity has a listener. Messages from one task are queued in the order
 * sent, so a listener sees start, then success or failure, then finish.
 */
package com.jaltelio.bobhelper.http;

import android.os.Handler;
import android.os.Message;

public class ResponseHandler extends Handler {
  private static final int MSG_WHAT_START = 1;
  private static final int MSG_WHAT_FAILURE = 2;
  private static final int MSG_WHAT_SUCCESS = 3;
  private static final int MSG_WHAT_FINISH = 4;

  private void dispatchStart(HttpEntity entity) {
    if (entity.getListener() != null) {
      entity.getListener().onStart(entity);
    }
  }

  private void dispatchFailure(HttpEntity entity) {
    if (entity.getListener() != null) {
      entity.getListener().onFailure(entity);
    }
  }

  private void dispatchSuccess(HttpEntity entity) {
    if (entity.getListener() != null) {
      entity.getListener().onSuccess(entity);
    }
  }

  private void dispatchFinish(HttpEntity entity) {
    if (entity.getListener() != null) {
      entity.getListener().onFinish(entity);
    }
  }

  public void sendStart(HttpEntity entity) {
    Message.obtain(this, MSG_WHAT_START, entity).sendToTarget();
  }

  public void sendFailure(HttpEntity entity) {
    Message.obtain(this, MSG_WHAT_FAILURE, entity).sendToTarget();
  }

  public void sendSuccess(HttpEntity entity) {
    Message.obtain(this, MSG_WHAT_SUCCESS, entity).sendToTarget();
  }

  public void sendFinish(HttpEntity entity) {
    Message.obtain(this, MSG_WHAT_FINISH, entity).sendToTarget();
  }

  /**
   * Unknown message codes are ignored.
   */
  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_WHAT_START:
        dispatchStart((HttpEntity) msg.obj);
        break;
      case MSG_WHAT_FAILURE:
        dispatchFailure((HttpEntity) msg.obj);
        break;
      case MSG_WHAT_SUCCESS:
        dispatchSuccess((HttpEntity) msg.obj);
        break;
      case MSG_WHAT_FINISH:
        dispatchFinish((HttpEntity) msg.obj);
        break;
      default:
        break;
    }
  }
}
