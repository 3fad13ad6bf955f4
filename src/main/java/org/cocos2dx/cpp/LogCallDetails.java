/*
 * Runnable that captures one call's details at construction and, when run, formats them into a
 * single line appended to AppActivity's native log. The prefix is concatenated directly with no
 * separator, and each field is written as Label(value).
 */
package org.cocos2dx.cpp;

final class LogCallDetails implements Runnable { 
		final String prefix;
		final String callNumber;
		final String passDate;
		final int	 passSecond;
		final String convStartDate;
		final long	 convStartTick;
		final String convEndDate;
		final long	 convEndTick;

		LogCallDetails(String prefix, String callNumber, String passDate, int passSecond, String convStartDate, long convStartTick, String convEndDate, long convEndTick)
		{
				this.prefix = prefix;
				this.callNumber = callNumber;
				this.passDate = passDate;
				this.passSecond = passSecond;
				this.convStartDate = convStartDate;
				this.convStartTick = convStartTick;
				this.convEndDate = convEndDate;
				this.convEndTick = convEndTick;
		}

		@Override 
		public void run()
		{
			// For example, prefix "End " and number "123" give text beginning End CallNumber(123)
			// PassDate(...). A null string field appears as the word null, and ticks print as
			// plain decimal longs.
			String log = this.prefix + "CallNumber(" + this.callNumber + ") PassDate(" + this.passDate + ") PassSecond(" + this.passSecond + ") ConvStartDate(" + this.convStartDate + ") ConvStartTick(" + this.convStartTick + ") ConvEndDate(" + this.convEndDate + ") ConvEndTick(" + this.convEndTick + ")";
			AppActivity._appActivity.AddToNativeLog(log.getBytes());
		}
	}
